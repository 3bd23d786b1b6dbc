/*
 * Checks the Me tab of the main screen, which meTab() returns after login. It covers the account
 * line, the balance, today's free messages and the message count for a balance of 700. It also
 * checks the screen or web page that each entry opens, with the extras that the web pages need.
 */
package com.qy13.express.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.order.WalletActivity;
import com.qy13.express.ui.settings.SettingsActivity;
import com.qy13.express.ui.webcontent.WebcontentActivity;

import org.junit.Test;

public class MeFragmentTest extends AppTest {

    @Test
    public void showsAccountBalanceFreeCountAndTheMessagesTheBalanceBuys() {
        String phone = login();
        server.addBalance(phone, 700);
        MainActivity main = meTab();
        assertEquals("账号：" + phone, text(main, R.id.tv_account));
        // 700 is shown as ￥0.7, which is the stored balance divided by 1000.
        assertEquals("余额：￥0.7", text(main, R.id.tv_balance));
        assertEquals("今日免费：10条", text(main, R.id.tv_todayleft));
        assertEquals("24条", text(main, R.id.text_msgNum));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        login();
        MainActivity main = meTab();
        // The user id read from local storage goes into the promo page URL checked below.
        String id = String.valueOf(new com.qy13.express.bean.UserAccountUtil(main).getUser().getId());
        opens(main, R.id.me_tv_charge, ChargeActivity.class);
        opens(main, R.id.me_menu_feedback, FeedbackActivity.class);
        opens(main, R.id.me_menu_wallet, WalletActivity.class);
        opens(main, R.id.me_menu_fans, SpreadActivity.class);
        opens(main, R.id.me_menu_settings, SettingsActivity.class);
        opens(main, R.id.me_menu_aboutus, AboutActivity.class);
        // The promo page opens with isCollect true and the help page with false; each read uses
        // the opposite default, so the extra must actually be present.
        Intent promo = opens(main, R.id.me_menu_spread, WebcontentActivity.class);
        assertEquals("https://app.example/express/mobile/home/qrcode?id=" + id, promo.getStringExtra("url"));
        assertEquals("我的推广码", promo.getStringExtra("title"));
        assertTrue(promo.getBooleanExtra("isCollect", false));
        Intent help = opens(main, R.id.me_menu_intro, WebcontentActivity.class);
        assertEquals("https://app.example/express/mobile/home/help", help.getStringExtra("url"));
        assertEquals("新手帮助", help.getStringExtra("title"));
        assertFalse(help.getBooleanExtra("isCollect", true));
    }
}
