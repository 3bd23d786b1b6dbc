/*
 * Covers registration: a full run from the login screen using the SMS code that the test server
 * records in its outbox, and the screen's own checks that refuse bad input before any request.
 * Effects on the server are read from server.outbox() and server.user().
 */
package com.qy13.express.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RegisterActivityTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeFromTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.registerbtn);
        RegisterActivity reg = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.usernameet, phone);
        click(reg, R.id.btn_reg_telcode);
        assertEquals("获取成功", dialogText());
        List<ExpressServer.Sms> outbox = server.outbox();
        // The newest outbox entry must go to this phone and contain the 6-digit code.
        ExpressServer.Sms sms = outbox.get(outbox.size() - 1);
        String code = server.lastCode(phone);
        assertEquals(phone, sms.phone);
        assertTrue(sms.text, code.length() == 6 && sms.text.contains(code));

        type(reg, R.id.userpasswordet, "abc123");
        // Picks a wrong code that surely differs from the real one, so the server refuses it and
        // creates no user.
        type(reg, R.id.usertelcode, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.registerbtn);
        assertEquals("验证码错误", dialogText());
        assertNull(server.user(phone));

        type(reg, R.id.usertelcode, code);
        click(reg, R.id.registerbtn);
        assertEquals("注册成功", dialogText());
        assertEquals(phone, server.user(phone).phone);
        // On success the phone is also stored in the "config" preferences.
        assertEquals(phone, SPUtils.getInstance("config").getString("phone"));
        // The screen closes only after a delay, so the main looper is advanced two seconds before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void theScreensChecksStopBadInputBeforeTheServer() {
        RegisterActivity reg = start(RegisterActivity.class);
        // The outbox size is noted so the asserts can show that bad numbers, including
        // "12345678901", send no SMS.
        int sent = server.outbox().size();
        click(reg, R.id.btn_reg_telcode);
        assertEquals("手机号格式错误！", toast());
        type(reg, R.id.usernameet, "12345678901");
        click(reg, R.id.btn_reg_telcode);
        assertEquals("手机号格式错误！", toast());
        assertEquals(sent, server.outbox().size());

        click(reg, R.id.registerbtn);
        assertEquals("账号或密码不能为空", toast());
        String phone = newPhone();
        type(reg, R.id.usernameet, phone);
        click(reg, R.id.registerbtn);
        assertEquals("账号或密码不能为空", toast());
        // The checks run in order: empty fields, then the code length (empty or 5 digits), then
        // the password, where "abc_123" fails because of its underscore.
        type(reg, R.id.userpasswordet, "abc_123");
        click(reg, R.id.registerbtn);
        assertEquals("验证码错误！", toast());
        type(reg, R.id.usertelcode, "12345");
        click(reg, R.id.registerbtn);
        assertEquals("验证码错误！", toast());
        type(reg, R.id.usertelcode, "123456");
        click(reg, R.id.registerbtn);
        assertEquals("密码由英文字母和数字组成！", toast());
        // No dialog and no finish show that none of these attempts reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(reg.isFinishing());
    }
}
