/*
 * Robolectric tests cover the account actions reached from settings: changing the password and
 * signing out. Each test logs in, opens settings from the third bottom-bar tab of the main screen,
 * and checks the local login state. It also checks what the test server accepts afterwards, either
 * through a direct API login or through an authenticated call.
 */
package com.qy13.express.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.me.LoginActivity;
import com.qy13.express.ui.me.ResetPwdActivity;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import org.junit.Test;

public class SettingsAccountTest extends AppTest {

    /** Opens settings from the "me" tab of the main screen. */
    private static SettingsActivity openSettings(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).performClick();
        // Child 2 of the bottom bar is the tab holding the settings entry; idle lets the tab
        // switch settle before that entry is clicked.
        idle();
        click(main, R.id.me_menu_settings);
        return next(main, SettingsActivity.class);
    }

    /**
     * Logs in straight through the API and waits with blockingFirst for the reply; true means
     * errcode 0, meaning the server accepted this phone and password.
     */
    private static boolean api(String phone, String pwd) {
        return RetrofitManager.create(ApiServer.class).login(phone, pwd, 1).blockingFirst().getErrcode() == 0;
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = login();
        MainActivity main = start(MainActivity.class);
        SettingsActivity settings = openSettings(main);
        click(settings, R.id.rl_setting_changepwd);
        // Settings closes itself as it opens the password screen, which hides the repeat-password
        // field in change mode.
        assertTrue(settings.isFinishing());
        ResetPwdActivity change = next(settings, ResetPwdActivity.class);
        assertEquals("修改密码", text(change, R.id.nav_title));
        assertEquals(View.GONE, change.findViewById(R.id.userrepasswordet).getVisibility());

        // A wrong old password is refused first; the right one succeeds, clears the login, closes
        // the main screen and leads to the login screen.
        type(change, R.id.useroldpasswordet, "abc124");
        type(change, R.id.userpasswordet, "new123");
        click(change, R.id.savebtn);
        assertEquals("原密码错误", dialogText());
        type(change, R.id.useroldpasswordet, "abc123");
        click(change, R.id.savebtn);
        assertEquals("操作成功", dialogText());
        assertFalse(new UserAccountUtil(change).hasLogin());
        assertTrue(main.isFinishing());
        next(change, LoginActivity.class);
        // The server then accepts only the new password.
        assertFalse(api(phone, "abc123"));
        assertTrue(api(phone, "new123"));
    }

    @Test
    public void logOutFromSettingsEndsTheSession() {
        login();
        MainActivity main = start(MainActivity.class);
        SettingsActivity settings = openSettings(main);
        click(settings, R.id.btn_setting_signout);
        // Signing out asks first; confirming clears the local login and closes both settings and
        // the main screen.
        assertTrue(find(dialog(), "你确定要注销吗？") != null);
        click(dialog(), "确定");
        assertEquals("注销成功", dialogText());
        assertFalse(new UserAccountUtil(settings).hasLogin());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        next(settings, LoginActivity.class);
        // The server no longer accepts the ended session.
        assertEquals("无效登录状态", RetrofitManager.create(ApiServer.class).tmplList().blockingFirst().getErrmsg());
    }
}
