/*
 * Covers signing in with a password, the field checks and a server refusal, and sign-in through
 * WeChat. The WeChat path either binds the union id to a phone or sends an unregistered phone on
 * to registration. Tests supply the union id through the system property "umeng.wx.unionid", and
 * noWeChat clears it after every test, so a test that leaves it unset sees WeChat sign-in fail.
 */
package com.qy13.express.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    @After
    public void noWeChat() {
        System.clearProperty("umeng.wx.unionid");
    }

    /**
     * Types the phone and password and then presses login; FindPwdActivityTest uses it as well.
     */
    static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.usernameet, phone);
        type(login, R.id.userpasswordet, pwd);
        click(login, R.id.loginbtn);
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() {
        String phone = account("abc123");
        LoginActivity login = start(LoginActivity.class);
        logIn(login, phone, "abc123");
        assertEquals("登录成功", dialogText());
        // A successful login saves the user locally, so UserAccountUtil returns this phone.
        assertEquals(phone, new UserAccountUtil(login).getUser().getPhone());
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // the session cookie is kept for later calls, and the next login screen is prefilled
        assertEquals(0, RetrofitManager.create(ApiServer.class).tmplList().blockingFirst().getErrcode());
        assertEquals(phone, text(start(LoginActivity.class), R.id.usernameet));
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() {
        String phone = account("abc123");
        LoginActivity login = start(LoginActivity.class);
        TextInputLayout tilPhone = login.findViewById(R.id.til_phone);
        // With both fields empty, the screen shows a toast and marks the phone field. Once a phone
        // is typed, the field error clears, but the empty password still blocks the request, so no
        // dialog is shown.
        click(login, R.id.loginbtn);
        assertEquals("账号或密码不能为空", toast());
        assertEquals("请输入正确的手机号", tilPhone.getError().toString());
        type(login, R.id.usernameet, phone);
        click(login, R.id.loginbtn);
        assertEquals("账号或密码不能为空", toast());
        assertNull(tilPhone.getError());
        assertNull(ShadowDialog.getLatestDialog());

        logIn(login, phone, "abc124");
        assertEquals("账号或密码错误", dialogText());
        // A refused login stores no user and starts no screen.
        assertFalse(new UserAccountUtil(login).hasLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // WeChat sign-in without WeChat
        click(login, R.id.iv_wx_login);
        assertEquals("微信登录信息拉取失败", toast());
    }

    @Test
    public void weChatSignInOfANewUnionIdBindsAPhoneWithItsCodeAndLogsIn() {
        String phone = account("abc123");
        // Building the union id from the phone keeps it unique for each test against the shared
        // server.
        String union = "union" + phone;
        System.setProperty("umeng.wx.unionid", union);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_wx_login);
        // An unknown union id leads to the bind screen after this dialog.
        assertEquals("请先绑定手机号", dialogText());

        BindActivity bind = next(login, BindActivity.class);
        type(bind, R.id.usernameet, phone);
        click(bind, R.id.btn_reg_telcode);
        assertEquals("获取成功", dialogText());
        type(bind, R.id.usertelcode, server.lastCode(phone));
        click(bind, R.id.nextstep);
        assertEquals("绑定成功", dialogText());
        assertEquals(phone, new UserAccountUtil(bind).getUser().getPhone());
        assertEquals(union, server.user(phone).unionid);
        next(bind, MainActivity.class);

        // from now on WeChat sign-in logs in directly
        new UserAccountUtil(bind).logoff();
        login = start(LoginActivity.class);
        click(login, R.id.iv_wx_login);
        assertEquals("登录成功", dialogText());
        next(login, MainActivity.class);
    }

    @Test
    public void bindingAnUnregisteredPhoneGoesToRegisterWhichBindsWeChat() {
        String phone = newPhone();
        // newIntent carries the union id, which the server is later expected to store on the
        // registered user.
        BindActivity bind = start(BindActivity.class, BindActivity.newIntent(RuntimeEnvironment.getApplication(), "union" + phone));
        // A code entered without a phone fails the screen's own check.
        type(bind, R.id.usertelcode, "12345");
        click(bind, R.id.nextstep);
        assertEquals("验证码错误！", toast());
        type(bind, R.id.usernameet, phone);
        click(bind, R.id.btn_reg_telcode);
        assertEquals("请先注册", dialogText());
        // An unregistered phone finishes the bind screen and opens registration with that phone
        // already filled in.
        assertTrue(bind.isFinishing());

        RegisterActivity reg = next(bind, RegisterActivity.class);
        assertEquals(phone, text(reg, R.id.usernameet));
        click(reg, R.id.btn_reg_telcode);
        type(reg, R.id.usertelcode, server.lastCode(phone));
        type(reg, R.id.userpasswordet, "abc123");
        click(reg, R.id.registerbtn);
        assertEquals("注册成功", dialogText());
        assertEquals("union" + phone, server.user(phone).unionid);
    }
}
