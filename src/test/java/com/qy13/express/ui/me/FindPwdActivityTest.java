/*
 * Walks the forgotten-password path from the login screen. An unregistered number is refused, and
 * the SMS code read from the test server leads on to the reset screen. There, mismatched passwords
 * are refused, and afterwards only the new password logs in, entered through
 * LoginActivityTest.logIn on the login screen that is still open.
 */
package com.qy13.express.ui.me;

import static com.qy13.express.ui.me.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;

import org.junit.Test;

public class FindPwdActivityTest extends AppTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // account() registers a user with password abc123 and returns the phone number.
        String phone = account("abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login_findpwd);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        type(find, R.id.usernameet, newPhone());
        click(find, R.id.btn_reg_telcode);
        assertEquals("该手机号未注册", dialogText());
        type(find, R.id.usernameet, phone);
        click(find, R.id.btn_reg_telcode);
        assertEquals("获取成功", dialogText());
        // Entering the code the server last sent to this phone finishes the find screen and opens
        // the reset screen.
        type(find, R.id.usertelcode, server.lastCode(phone));
        click(find, R.id.nextstep);
        assertTrue(find.isFinishing());

        ResetPwdActivity reset = next(find, ResetPwdActivity.class);
        assertEquals("重置密码", text(reset, R.id.nav_title));
        type(reset, R.id.userpasswordet, "xyz789");
        type(reset, R.id.userrepasswordet, "xyz788");
        click(reset, R.id.savebtn);
        assertEquals("两次密码不一样！", toast());
        type(reset, R.id.userrepasswordet, "xyz789");
        click(reset, R.id.savebtn);
        assertEquals("操作成功", dialogText());
        assertTrue(reset.isFinishing());

        // Back on the first login screen, the old password now fails.
        logIn(login, phone, "abc123");
        assertEquals("账号或密码错误", dialogText());
        logIn(login, phone, "xyz789");
        assertEquals("登录成功", dialogText());
        next(login, MainActivity.class);
    }
}
