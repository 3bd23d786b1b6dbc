/*
 * Robolectric tests cover the template list and editor and their ties to the send screen and the
 * test server. One test builds a new template step by step through each refusal, the live
 * character counter, the serial placeholder and the sign picker, then checks it cannot be chosen
 * until the server approves it. Another edits the user's first template, which sends it back to
 * review. A third runs the saved-number menu actions: export, unlink, clear and delete. The helper
 * tmpl fetches a server template by owner and name, and rowMenu picks a menu entry on the first
 * row.
 */
package com.qy13.express.ui.tmpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.sendmsg.PhoneService;
import com.qy13.express.ui.sendmsg.SendMsgActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TmplActivityTest extends AppTest {

    /**
     * Optional.get throws if no template of that owner has this name, which fails the test.
     */
    private static ExpressServer.Tm tmpl(String user, String name) {
        int owner = server.user(user).id;
        return server.templates().stream().filter(t -> t.owner == owner && t.name.equals(name)).findFirst().get();
    }

    private static void rowMenu(Activity a, String item) {
        row(a, 0).findViewById(R.id.iv_itemtmpl_more).performClick();
        idle();
        click(dialog(), item);
    }

    @Test
    public void newTemplateIsCountedSignedSavedAndChosenOnlyOnceReviewed() throws Exception {
        String user = login();
        TmplActivity list = start(TmplActivity.class);
        assertEquals("取件通知", text(row(list, 0), R.id.tmpl_title));
        assertEquals("(可用)", text(row(list, 0), R.id.tmpl_status));
        list.findViewById(R.id.ib_more).performClick();
        // The add button opens a popup window, and picking 普通模板 there opens the editor.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "普通模板");
        TmplInfoActivity edit = next(list, TmplInfoActivity.class);

        // refusals in the screen's order
        edit.findViewById(R.id.btn_tmpl_save).performClick();
        assertEquals("请输入名称！", toast());
        ((EditText) edit.findViewById(R.id.et_tmpl_title)).setText("到件");
        edit.findViewById(R.id.btn_tmpl_save).performClick();
        assertEquals("请输入模板内容！", toast());

        // live counter and billing label, without a sign 3 characters are kept for it
        EditText content = edit.findViewById(R.id.et_tmpl_content);
        // 68 characters are billed as two messages and 3 as one, against a limit of 137.
        content.setText(new String(new char[68]).replace('\0', '件'));
        assertEquals("[68/137]", text(edit, R.id.tv_counter));
        assertEquals("按2条计费", text(edit, R.id.tv_num));
        content.setText("请取件");
        assertEquals("[3/137]", text(edit, R.id.tv_counter));
        assertEquals("按1条计费", text(edit, R.id.tv_num));
        edit.findViewById(R.id.btn_tmpl_save).performClick();
        assertEquals("请选择签名！", toast());

        // the serial placeholder goes in at the cursor and comes out again
        content.setSelection(2);
        edit.findViewById(R.id.btn_insertnum).performClick();
        assertEquals("请取#1#件", content.getText().toString());
        assertEquals("移除编号", text(edit, R.id.btn_insertnum));
        assertEquals("[6/131]", text(edit, R.id.tv_counter));
        edit.findViewById(R.id.btn_insertnum).performClick();
        assertEquals("请取件", content.getText().toString());
        assertEquals("插入编号", text(edit, R.id.btn_insertnum));
        // Inserting again at the end gives 请取件#1#, the content that is saved later.
        content.setSelection(3);
        edit.findViewById(R.id.btn_insertnum).performClick();

        // signs grouped by quick-check code, hot ones first
        edit.findViewById(R.id.tv_tmpl_sign).performClick();
        SignActivity signs = next(edit, SignActivity.class);
        // Row 0 is the hot group and row 2 is the Y group, which holds three signs.
        assertEquals("热门", text(row(signs, 0), R.id.tv_tag));
        assertNotNull(find(row(signs, 0), "社区驿站"));
        View y = row(signs, 2);
        assertEquals("Y", text(y, R.id.tv_tag));
        ViewGroup tags = y.findViewById(R.id.tfl_tag);
        assertEquals(3, tags.getChildCount());
        assertNotNull(find(tags, "邮政EMS"));
        // The list is refreshed with the network off and the network is turned back on before a
        // sign is picked from the same Y row.
        refreshOffline(signs.findViewById(R.id.mswipeRefreshLayout));
        network(true);
        click(tags, "韵达快递");
        assertTrue(signs.isFinishing());
        assertEquals("韵达快递", text(edit, R.id.tv_tmpl_sign));
        assertEquals("[6/128]", text(edit, R.id.tv_counter));

        click(edit, R.id.btn_tmpl_save);
        assertTrue(edit.isFinishing());
        ExpressServer.Tm t = tmpl(user, "到件");
        // The server stores the new content, sign id 4 and status 1, which the list then shows as
        // 审核中.
        assertEquals("请取件#1# 4 1", t.content + " " + t.signId + " " + t.status);

        // the list reloads; a template under review cannot be chosen
        assertEquals("(审核中)", text(row(list, 1), R.id.tmpl_status));
        row(list, 1).performClick();
        assertEquals("模板不可用!", toast());
        assertFalse(list.isFinishing());
        // Approving on the test server and reloading with onRefresh make the row choosable; the
        // choice is kept in the config preferences as id and title.
        server.approve(t.id);
        list.onRefresh();
        idle();
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(t.id, SPUtils.getInstance("config").getInt("tmpl_id"));
        assertEquals("到件", SPUtils.getInstance("config").getString("tmpl_title"));
    }

    @Test
    public void editedTemplateGoesBackToReviewAndTakesNoNumbers() {
        String user = login();
        SendMsgActivity send = start(SendMsgActivity.class);
        // Choosing the first template and typing a number leaves one unsaved number on the send
        // screen.
        send.findViewById(R.id.tv_tmpl_title).performClick();
        row(next(send, TmplActivity.class), 0).performClick();
        ((EditText) send.findViewById(R.id.et_sendmsg_phone)).setText("13800000001");

        send.findViewById(R.id.tv_tmpl_title).performClick();
        TmplActivity list = next(send, TmplActivity.class);
        row(list, 0).findViewById(R.id.tv_tmpl_edit).performClick();
        TmplInfoActivity edit = next(list, TmplInfoActivity.class);
        // The editor opens filled in, with the sign, the placeholder and the counter at 22 of 128.
        assertEquals("编辑模板", text(edit, R.id.tv_title));
        assertEquals("社区驿站", text(edit, R.id.tv_tmpl_sign));
        assertEquals("移除编号", text(edit, R.id.btn_insertnum));
        assertEquals("[22/128]", text(edit, R.id.tv_counter));
        // Removing the placeholder and saving stores the content without it and sets status 1
        // again.
        edit.findViewById(R.id.btn_insertnum).performClick();
        click(edit, R.id.btn_tmpl_save);
        ExpressServer.Tm t = tmpl(user, "取件通知");
        assertEquals("您的快递已到驿站，请凭取件码及时取件。 9 1", t.content + " " + t.signId + " " + t.status);
        assertEquals("(审核中)", text(row(list, 0), R.id.tmpl_status));

        // the send screen still holds it, but the server refuses numbers for it until reviewed
        click(send, R.id.tv_save);
        click(dialog(), "确定");
        assertEquals("模板不可用", dialogText());
        assertEquals("共1条", text(send, R.id.tv_sendmsg_count));
        // The refused save keeps the number unsaved and ties none to a template.
        assertEquals(0, new PhoneService().getAllTmplPhones().size());
    }

    @Test
    public void savedNumbersAreExportedUnlinkedClearedAndBlockDeletion() {
        String user = login();
        SendMsgActivity send = start(SendMsgActivity.class);
        send.findViewById(R.id.tv_tmpl_title).performClick();
        row(next(send, TmplActivity.class), 0).performClick();
        ((EditText) send.findViewById(R.id.et_sendmsg_phone)).setText("13800000001");
        ((EditText) send.findViewById(R.id.et_sendmsg_phone)).setText("13800000002");
        // Setting the text alone added each number, since saving leaves none unsaved and the list
        // then reports 2 saved.
        save(send);
        int id = tmpl(user, "取件通知").id;

        send.findViewById(R.id.tv_tmpl_title).performClick();
        TmplActivity list = next(send, TmplActivity.class);
        assertEquals("已存2条", text(row(list, 0), R.id.tv_save_count));
        // Deletion is refused while numbers are saved under the template.
        row(list, 0).findViewById(R.id.tv_tmpl_del).performClick();
        assertEquals("有号码不能删除", toast());

        rowMenu(list, "导出号码");
        OperPhoneActivity export = next(list, OperPhoneActivity.class);
        // Export lists one number per line, each ending in CRLF.
        assertEquals("13800000001\r\n13800000002\r\n", text(export, R.id.et_phones));

        // unlinking keeps the numbers and gives them back to the send screen
        rowMenu(list, "取消保存");
        click(dialog(), "确定");
        assertEquals("取消成功！", toast());
        // Unlinked numbers return to the send screen's count and no longer carry the template id.
        assertEquals("已存0条", text(row(list, 0), R.id.tv_save_count));
        assertEquals("共2条", text(send, R.id.tv_sendmsg_count));
        assertEquals(0, new PhoneService().getPhonesByTmplID("" + id).size());

        save(send);
        send.findViewById(R.id.tv_tmpl_title).performClick();
        list = next(send, TmplActivity.class);
        rowMenu(list, "清空号码");
        // Clearing deletes the saved numbers from storage rather than returning them to the send
        // screen.
        assertNotNull(find(dialog(), "确定清空【取件通知】模板保存的2个号码吗？"));
        click(dialog(), "确定");
        assertEquals("清空成功！", toast());
        assertEquals(0, new PhoneService().getAllPhones().size());

        // With no numbers left, deletion asks first, then removes the template from the server and
        // from the list.
        row(list, 0).findViewById(R.id.tv_tmpl_del).performClick();
        idle();
        click(dialog(), "确定");
        assertEquals("删除成功", dialogText());
        assertEquals(0, rows(list.getWindow().getDecorView()));
        assertTrue(server.templates().stream().noneMatch(t -> t.id == id));
    }

    /**
     * Saves every unsaved number under the chosen template through the confirm dialog and checks
     * that the send screen is emptied.
     */
    private static void save(SendMsgActivity send) {
        click(send, R.id.tv_save);
        click(dialog(), "确定");
        assertEquals("共0条", text(send, R.id.tv_sendmsg_count));
    }
}
