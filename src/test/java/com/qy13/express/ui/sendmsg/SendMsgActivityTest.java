/*
 * Robolectric tests drive the send-message screen against the test server and the local phone
 * store. They cover typing numbers with a prefix and a running serial, editing rows and using
 * their menus, voice dictation, and saving or sending under a template. Each test logs in first,
 * then opens the screen either directly or from the home screen. It reads back both the visible
 * views and the rows that PhoneService holds for numbers not yet tied to a template. The helpers
 * serials, rowMenu and focusOut reduce those reads and row edits to one call each.
 */
package com.qy13.express.ui.sendmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.Phone;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.tmpl.TmplActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SendMsgActivityTest extends AppTest {

    /** Serials of the unsaved numbers, newest first, as stored. */
    private static List<String> serials() {
        // A new PhoneService is read on each call, so the list shows what is stored at that moment
        // rather than what the adapter displays; tests compare its toString, such as [4, 3, 2, 1].
        List<String> l = new ArrayList<>();
        for (Phone p : new PhoneService().getUnTmplPhones()) {
            l.add(p.getNumTwo());
        }
        return l;
    }

    /**
     * Opens the more-menu of the row at position and picks the dialog entry whose text is item;
     * idle lets the menu dialog appear before it is searched.
     */
    private static void rowMenu(Activity a, int position, String item) {
        row(a, position).findViewById(R.id.iv_itemphone_more).performClick();
        idle();
        click(dialog(), item);
    }

    /**
     * The test expects a row field to take its value when focus leaves it, so the edit sits
     * between a focus gain and a focus loss; idle then runs the queued save and any toast before
     * the caller asserts.
     */
    private static void focusOut(EditText field, String value) {
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
        idle();
    }

    @Test
    public void typedNumbersTakeThePrefixAndSerialAndAreKeptWhenLeaving() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_home_sendmsg).performClick();
        ActivityController<SendMsgActivity> c = open(main, SendMsgActivity.class);
        SendMsgActivity a = c.get();
        // Area A, divider -, first number 8 and serial 41 form the prefix stored on each new
        // number.
        type(a, R.id.spinner1, "A");
        type(a, R.id.spinner2, "-");
        type(a, R.id.et_sendmsg_numone, "8");
        type(a, R.id.et_sendmsg_numtwo, "41");

        // The app refuses this 11-digit entry, so no row is added and the count stays at 0.
        type(a, R.id.et_sendmsg_phone, "12345678901");
        assertEquals("手机号格式错误！", toast());
        assertEquals("共0条", text(a, R.id.tv_sendmsg_count));

        // A valid number empties the phone field and moves the serial field from 41 to 42; the
        // stored row keeps 41, and the list shows the number split 3-4-4.
        type(a, R.id.et_sendmsg_phone, "13800138000");
        assertEquals("共1条", text(a, R.id.tv_sendmsg_count));
        assertEquals("", text(a, R.id.et_sendmsg_phone));
        assertEquals("42", text(a, R.id.et_sendmsg_numtwo));
        Phone p = new PhoneService().getUnTmplPhones().get(0);
        assertEquals("13800138000 A 8 - 41", p.getPhone() + " " + p.getArea() + " " + p.getNumOne() + " " + p.getDevider() + " " + p.getNumTwo());
        assertEquals("138-0013-8000", text(row(a, 0), R.id.et_itemphone_phone));

        // locked serial: the next number keeps 42 and so does the field
        a.findViewById(R.id.ib_numlock).performClick();
        // The lock button toggles: the first click fixes the serial and the second returns to
        // counting up, each with its own toast.
        assertEquals("编号固定", toast());
        type(a, R.id.et_sendmsg_phone, "13900139000");
        a.findViewById(R.id.ib_numlock).performClick();
        assertEquals("编号正序", toast());
        type(a, R.id.et_sendmsg_phone, "13700137000");
        // Trace: 13900139000 took 42 while locked and the field stayed at 42; after unlocking,
        // 13700137000 took 42 and the field moved to 43; together with the first number's 41,
        // newest first, this gives [42, 42, 41].
        assertEquals("[42, 42, 41]", serials().toString());
        assertEquals("43", text(a, R.id.et_sendmsg_numtwo));

        // a new area rewrites the prefix of every unsaved number
        type(a, R.id.spinner1, "无");
        for (Phone q : new PhoneService().getUnTmplPhones()) {
            // Choosing 无 stores an empty area, not the text itself.
            assertEquals("", q.getArea());
        }

        // Destroying the controller ends the screen; a fresh start must restore the count, both
        // spinners, the first number and the serial from storage, with the newest row on top.
        c.pause().stop().destroy();
        SendMsgActivity back = start(SendMsgActivity.class);
        assertEquals("共3条", text(back, R.id.tv_sendmsg_count));
        assertEquals("无", text(back, R.id.spinner1));
        assertEquals("-", text(back, R.id.spinner2));
        assertEquals("8", text(back, R.id.et_sendmsg_numone));
        assertEquals("43", text(back, R.id.et_sendmsg_numtwo));
        assertEquals("137-0013-7000", text(row(back, 0), R.id.et_itemphone_phone));
    }

    @Test
    public void rowsAreRenumberedEditedDeletedAndClearedAfterConfirming() {
        login();
        SendMsgActivity a = start(SendMsgActivity.class);
        // With no unsaved numbers the clear button only warns.
        a.findViewById(R.id.iv_sendmsg_del).performClick();
        assertEquals("没有要清空的号码！", toast());
        // The serial starts at 1, so the four numbers get 1 to 4, and serials lists them newest
        // first.
        type(a, R.id.et_sendmsg_numtwo, "1");
        for (String n : new String[]{"13800000001", "13800000002", "13800000003", "13800000004"}) {
            type(a, R.id.et_sendmsg_phone, n);
        }
        assertEquals("[4, 3, 2, 1]", serials().toString());

        // serial edited in its row, then counted up to the top and down to the end from a row
        focusOut((EditText) row(a, 2).findViewById(R.id.et_itemphone_numtwo), "10");
        // Only the edited row changes; its neighbours keep their serials.
        assertEquals("[4, 3, 10, 1]", serials().toString());
        // Counting up from row 2 (serial 10) renumbers the rows above it to 11 and then 12 toward
        // the top, while row 3 keeps 1.
        rowMenu(a, 2, "编号递增");
        assertEquals("[12, 11, 10, 1]", serials().toString());
        // Counting down from row 1 (serial 11) sets row 2 to 10 and row 3 to 9; the 2 typed into
        // the main serial field just before does not appear in the result.
        type(a, R.id.et_sendmsg_numtwo, "2");
        rowMenu(a, 1, "编号递减");
        assertEquals("[12, 11, 10, 9]", serials().toString());

        // phone edited in its row: a valid number is stored, an invalid one is refused
        EditText phone = row(a, 0).findViewById(R.id.et_itemphone_phone);
        // A valid number is stored on the top row and shown again split 3-4-4.
        focusOut(phone, "13600000004");
        assertEquals("13600000004", new PhoneService().getUnTmplPhones().get(0).getPhone());
        assertEquals("136-0000-0004", phone.getText().toString());
        // A 7-digit entry is refused with the entry itself in brackets in the toast, and storage
        // keeps the earlier number.
        focusOut(phone, "1360000");
        assertEquals("[1360000]手机号格式错误！", toast());
        assertEquals("13600000004", new PhoneService().getUnTmplPhones().get(0).getPhone());

        // Deleting the bottom row removes serial 9 and leaves the others unchanged.
        rowMenu(a, 3, "删除");
        assertEquals("共3条", text(a, R.id.tv_sendmsg_count));
        assertEquals("[12, 11, 10]", serials().toString());

        // clearing asks first and leaves the numbers saved under a template
        Phone saved = new Phone();
        saved.setPhone("13500000000");
        saved.setTmplID("7");
        new PhoneService().addPhone(saved);
        click(a, R.id.iv_sendmsg_del);
        // The prompt counts only the 3 unsaved numbers, not the templated one.
        assertTrue(find(dialog(), "确定后，将清空当前录入的3个号码记录") != null);
        click(dialog(), "取消");
        assertEquals(3, serials().size());
        click(a, R.id.iv_sendmsg_del);
        click(dialog(), "确定");
        assertEquals("共0条", text(a, R.id.tv_sendmsg_count));
        assertEquals(0, serials().size());
        // The number saved under template 7 survives the clear.
        assertEquals(1, new PhoneService().getPhonesByTmplID("7").size());
    }

    @Test
    public void dictatedNumbersJoinTheListAndNoRecordingShowsTheHint() {
        login();
        SendMsgActivity a = start(SendMsgActivity.class);
        // Without the record-audio permission the voice button only shows a hint.
        a.findViewById(R.id.iv_voice).performClick();
        assertEquals("请开启录音权限！", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The beep resource is registered as a 100 ms clip with no preparation delay so players
        // can prepare it; the create listener collects each player's shadow for the release check
        // below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.qy13.express/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> beeps = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        try {
            // "138" waits for the rest of the number, as do "186" and "9988"; "12345" is too short to be one
            System.setProperty("iflytek.heard", "138 00138000 186 9988 7766 好的 12345");
            click(a, R.id.iv_voice);
            assertEquals("共2条", text(a, R.id.tv_sendmsg_count));
            assertEquals("18699887766", new PhoneService().getUnTmplPhones().get(0).getPhone());
            assertEquals("13800138000", new PhoneService().getUnTmplPhones().get(1).getPhone());
            // each beep's player is released once it has played
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // There is one beep per accepted number, and 200 ms outlasts each 100 ms clip, so both
            // players must have reached END.
            assertEquals(2, beeps.size());
            for (ShadowMediaPlayer beep : beeps) {
                assertEquals(ShadowMediaPlayer.State.END, beep.getState());
            }
            // While listening, the animated icon stands in for the mic button; tapping it stops
            // recording and brings the button back.
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_gif_voice).getVisibility());
            a.findViewById(R.id.iv_gif_voice).performClick();
            assertEquals("录音停止", toast());
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_voice).getVisibility());

            // With no heard text the screen shows a settings hint and the list stays at two.
            System.clearProperty("iflytek.heard");
            a.findViewById(R.id.iv_voice).performClick();
            assertEquals("请在设置中检测语音权限是否开启！", toast());
            assertEquals("共2条", text(a, R.id.tv_sendmsg_count));
        } finally {
            // The property is cleared in finally so a failed assertion does not carry it into
            // later tests in the same JVM.
            System.clearProperty("iflytek.heard");
        }
    }

    @Test
    public void numbersSavedUnderAChosenTemplateAreSentAndBilled() {
        String user = login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_home_sendmsg).performClick();
        ActivityController<SendMsgActivity> c = open(main, SendMsgActivity.class);
        SendMsgActivity a = c.get();
        assertEquals("请选择短信模板", text(a, R.id.tv_tmpl_title));
        // With no template chosen, sending and saving each refuse with their own toast.
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请先选择短信模板！", toast());
        // Serial 41 gives the two numbers 41 and 42.
        type(a, R.id.et_sendmsg_numtwo, "41");
        type(a, R.id.et_sendmsg_phone, "13800000001");
        type(a, R.id.et_sendmsg_phone, "13800000002");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请先选择要保存的模板", toast());

        // Picking the first row in the template list closes that list, and its title appears on
        // this screen.
        a.findViewById(R.id.tv_tmpl_title).performClick();
        TmplActivity tmpl = next(a, TmplActivity.class);
        row(tmpl, 0).performClick();
        idle();
        assertTrue(tmpl.isFinishing());
        assertEquals("取件通知", text(a, R.id.tv_tmpl_title));
        // Finds the server id of the logged-in user's template so that local storage can be
        // checked against it.
        int id = new ArrayList<>(server.templates()).stream().filter(t -> t.owner == server.user(user).id).findFirst().get().id;

        // Saving ties both unsaved numbers to that template id and empties the unsaved list.
        click(a, R.id.tv_save);
        assertTrue(find(dialog(), "确定后，将把2个号码保存在【取件通知】") != null);
        click(dialog(), "确定");
        assertEquals("保存成功", dialogText());
        assertEquals("共0条", text(a, R.id.tv_sendmsg_count));
        assertEquals(2, new PhoneService().getPhonesByTmplID("" + id).size());

        // three numbers of one unit each: one free, two from a balance of 50 that is short
        type(a, R.id.et_sendmsg_phone, "13800000003");
        // After the second top-up the balance of 100 ends at 0 for the two billed messages, so
        // each costs 50 here and the first balance of 50 covers only one.
        server.setGift(user, 1);
        server.addBalance(user, 50);
        click(a, R.id.tv_send);
        // The prompt counts all 3 numbers, saved and unsaved, and shows the template text with its
        // #1# placeholder.
        assertTrue(find(dialog(), "确定后，将把3个号码用模板(【社区驿站】您的快递已到驿站，请凭取件码#1#及时取件。)发送，按3条计费") != null);
        click(dialog(), "确定");
        // A refused send keeps the unsaved number.
        assertEquals("余额不足，请充值", dialogText());
        assertEquals("共1条", text(a, R.id.tv_sendmsg_count));

        server.addBalance(user, 50);
        click(a, R.id.tv_send);
        click(dialog(), "确定");
        // A successful send removes every stored phone row, saved ones included.
        assertEquals("发送成功", dialogText());
        assertEquals("共0条", text(a, R.id.tv_sendmsg_count));
        assertEquals(0, new PhoneService().getAllPhones().size());
        ExpressServer.Acc acc = server.user(user);
        assertEquals(0, acc.balance);
        List<String> sent = new ArrayList<>();
        for (ExpressServer.Msg m : server.messages()) {
            if (m.owner == acc.id) {
                assertEquals(2, m.status);
                sent.add(m.phone + " " + m.content);
            }
        }
        assertEquals(3, sent.size());
        // #1# is replaced by each number's own serial: 41 for the first and 43 for the third.
        assertTrue(sent.contains("13800000001 【社区驿站】您的快递已到驿站，请凭取件码41及时取件。"));
        assertTrue(sent.contains("13800000003 【社区驿站】您的快递已到驿站，请凭取件码43及时取件。"));

        // leaving the send screen refreshes the home counts
        assertEquals("0", text(main, R.id.tv_home_sendall));
        // The home count still reads 0 until the send screen is destroyed; idle runs the refresh
        // that then shows 3.
        c.pause().stop().destroy();
        idle();
        assertEquals("3", text(main, R.id.tv_home_sendall));
    }
}
