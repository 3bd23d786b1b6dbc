/*
 * Covers recharging. There is a wallet way, an Alipay way and a wxpay way, and the two pages
 * linked from the charge screen are also opened. Amounts are read from the test server's record
 * for the phone that login() returns. After a charge, the me tab's balance label is read from the
 * MainActivity that is still open underneath.
 */
package com.qy13.express.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.webcontent.WebcontentActivity;

import org.junit.Test;

public class ChargeActivityTest extends AppTest {

    @Test
    public void walletWayIsPaidByTheServerAndTheMeTabShowsTheNewBalance() {
        String phone = login();
        // The wallet starts at 15000 and the balance at 0; the 100 option below moves the wallet
        // to 5000 and the balance to 100000, shown as ￥100.0.
        server.addWallet(phone, 15000);
        MainActivity main = meTab();
        assertEquals("余额：￥0.0", text(main, R.id.tv_balance));
        main.findViewById(R.id.me_tv_charge).performClick();
        ChargeActivity charge = next(main, ChargeActivity.class);

        charge.findViewById(R.id.ll_money_100).performClick();
        charge.findViewById(R.id.rl_charge_wallet).performClick();
        click(charge, R.id.btn_charge);
        assertEquals("下单成功", dialogText());
        assertEquals(100000, server.user(phone).balance);
        assertEquals(5000, server.user(phone).wallet);
        assertEquals("余额：￥100.0", text(main, R.id.tv_balance));
        // The success dialog must come without any toast.
        assertEquals(null, toast());

        // The 2k option costs more than the 5000 left in the wallet, so the dialog reports too
        // little and neither amount changes.
        charge.findViewById(R.id.ll_money_2k).performClick();
        click(charge, R.id.btn_charge);
        assertEquals("钱包余额不足", dialogText());
        assertEquals(100000, server.user(phone).balance);
        assertEquals(5000, server.user(phone).wallet);
    }

    @Test
    public void alipayAnswersUnpaidAndTheScreenSaysCancelled() {
        String phone = login();
        ChargeActivity charge = start(ChargeActivity.class);
        click(charge, R.id.btn_charge);
        assertEquals("下单成功", dialogText());
        // The payment result comes later than the order dialog, so the test polls until the cancel
        // toast appears, and the balance stays 0.
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals(0, server.user(phone).balance);
    }

    @Test
    public void wechatOrderGoesToTheWeChatSdk() {
        String phone = login();
        ChargeActivity charge = start(ChargeActivity.class);
        charge.findViewById(R.id.ll_money_10).performClick();
        charge.findViewById(R.id.rl_charge_wxpay).performClick();
        click(charge, R.id.btn_charge);
        assertEquals("下单成功", dialogText());
        // Only the order and the waiting toast are checked; no payment completes here, so the
        // balance stays 0.
        assertEquals("正在支付,请稍等...", toast());
        assertEquals(0, server.user(phone).balance);
    }

    @Test
    public void feeDescriptionAndPromoCodePagesOpen() {
        login();
        ChargeActivity charge = start(ChargeActivity.class);
        charge.findViewById(R.id.tv_desc).performClick();
        WebcontentActivity desc = next(charge, WebcontentActivity.class);
        // Each link opens the same web page activity with a url extra and a title, and both are
        // checked.
        assertTrue(desc.getIntent().getStringExtra("url").endsWith("/mobile/home/desc"));
        assertEquals("资费说明", text(desc, R.id.titlecontent));

        charge.findViewById(R.id.ll_money_free).performClick();
        WebcontentActivity promo = next(charge, WebcontentActivity.class);
        // The promo url must end with the logged-in user's id, read back from the stored account.
        int id = new com.qy13.express.bean.UserAccountUtil(charge).getUser().getId();
        assertTrue(promo.getIntent().getStringExtra("url").endsWith("/mobile/home/qrcode?id=" + id));
        assertEquals("我的推广码", text(promo, R.id.titlecontent));
    }
}
