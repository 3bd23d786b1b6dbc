package com.qy13.express.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.webcontent.WebcontentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChargeActivityTest extends AppTest {

    /** Opens the me tab of the main screen, clicks the given entry and returns the screen it starts. */
    public static <T extends Activity> T fromMeTab(int entry, Class<T> type) {
        MainActivity main = start(MainActivity.class);
        ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        idle();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(com.dravetra.dynamicdialog.R.id.tv_content)).getText().toString();
    }

    /** ToastUtils shows its own view. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletWayIsPaidByTheServerAndTheMeTabShowsTheNewBalance() {
        String phone = login();
        server.addWallet(phone, 15000);
        MainActivity main = start(MainActivity.class);
        ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        idle();
        assertEquals("余额：￥0.0", text(main, R.id.tv_balance));
        main.findViewById(R.id.me_tv_charge).performClick();
        ChargeActivity charge = next(main, ChargeActivity.class);

        charge.findViewById(R.id.ll_money_100).performClick();
        charge.findViewById(R.id.rl_charge_wallet).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        idle();
        assertEquals("下单成功", dialogText());
        assertEquals(100000, server.user(phone).balance);
        assertEquals(5000, server.user(phone).wallet);
        assertEquals("余额：￥100.0", text(main, R.id.tv_balance));
        assertEquals(null, toast());

        charge.findViewById(R.id.ll_money_2k).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        idle();
        assertEquals("钱包余额不足", dialogText());
        assertEquals(100000, server.user(phone).balance);
        assertEquals(5000, server.user(phone).wallet);
    }

    @Test
    public void alipayAnswersUnpaidAndTheScreenSaysCancelled() {
        String phone = login();
        ChargeActivity charge = start(ChargeActivity.class);
        charge.findViewById(R.id.btn_charge).performClick();
        idle();
        assertEquals("下单成功", dialogText());
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals(0, server.user(phone).balance);
    }

    @Test
    public void wechatOrderGoesToTheWeChatSdk() {
        String phone = login();
        ChargeActivity charge = start(ChargeActivity.class);
        charge.findViewById(R.id.ll_money_10).performClick();
        charge.findViewById(R.id.rl_charge_wxpay).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        idle();
        assertEquals("下单成功", dialogText());
        assertEquals("正在支付,请稍等...", toast());
        assertEquals(0, server.user(phone).balance);
    }

    @Test
    public void feeDescriptionAndPromoCodePagesOpen() {
        login();
        ChargeActivity charge = start(ChargeActivity.class);
        charge.findViewById(R.id.tv_desc).performClick();
        WebcontentActivity desc = next(charge, WebcontentActivity.class);
        assertTrue(desc.getIntent().getStringExtra("url").endsWith("/mobile/home/desc"));
        assertEquals("资费说明", text(desc, R.id.titlecontent));

        charge.findViewById(R.id.ll_money_free).performClick();
        WebcontentActivity promo = next(charge, WebcontentActivity.class);
        int id = new com.qy13.express.bean.UserAccountUtil(charge).getUser().getId();
        assertTrue(promo.getIntent().getStringExtra("url").endsWith("/mobile/home/qrcode?id=" + id));
        assertEquals("我的推广码", text(promo, R.id.titlecontent));
    }
}
