/*
 * Covers the customer-reply screens: the reply list with its paging and filters, and the
 * conversation screen with its send and call actions. It also checks the home tab's unpicked count
 * after the replies screen is left. Each reply is created on the test server with inbound, for a
 * number the user has already sent to.
 */
package com.qy13.express.ui.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.message.Ui;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ReplyTest extends Ui {

    private static View screen(Activity a) {
        // Returns the activity's content view, the root the row and text helpers search.
        return a.findViewById(android.R.id.content);
    }

    private static View replies() {
        return screen(start(ReplyActivity.class, ReplyActivity.newIntent(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void listsUnreadRepliesWithLoadMoreAndFiltersByStatusAndDay() throws Exception {
        String[] phones = sendToNew(11);
        for (int i = 0; i < phones.length; i++) {
            // One reply per number, numbered in send order, so the newest carries index 10.
            server.inbound(phones[i], "收到" + i);
        }
        View screen = replies();
        assertEquals(10, rows(screen));
        View first = row(screen, 0);
        // The newest reply comes first and shows its unread marker; the eleventh reply arrives
        // with the next page.
        assertEquals(phones[10], text(first, R.id.tv_phone));
        assertEquals("收到10", text(first, R.id.tv_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_status).getVisibility());
        scrollToEnd(screen);
        assertEquals(11, rows(screen));

        // No reply matches status position 2, so the search toasts and empties the list.
        pick(screen, R.id.spinner1, 2);
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("没有数据", toast());
        assertEquals(0, rows(screen));

        pick(screen, R.id.spinner1, 0);
        screen.findViewById(R.id.iv_date).performClick();
        // Yesterday holds no replies; choosing today shows the first page of ten again.
        pickDate(LocalDate.now().minusDays(1));
        assertEquals(0, rows(screen));
        screen.findViewById(R.id.iv_date).performClick();
        pickDate(LocalDate.now());
        assertEquals(10, rows(screen));
        searchOffline(screen, "");
    }

    @Test
    public void conversationShowsBothSidesSendsARefusesEmptyTextAndCalls() throws Exception {
        login();
        String a = newPhone();
        send(a);
        server.inbound(a, "几点关门？");
        View list = replies();
        row(list, 0).performClick();
        ReplyDetailActivity detail = next((Activity) list.getContext(), ReplyDetailActivity.class);
        View screen = screen(detail);
        assertEquals(a, text(screen, R.id.nav_title));
        // The conversation shows the sent message first and the reply after it.
        assertEquals(2, rows(screen));
        assertTrue(text(row(screen, 0), R.id.tv_replyinfo_to).contains("您的快递已到驿站"));
        assertEquals("几点关门？", text(row(screen, 1), R.id.tv_replyinfo_from));
        // After the conversation opens, the newest stored reply has status 1.
        assertEquals(1, server.replies().get(server.replies().size() - 1).status);

        // An empty box is refused with a toast.
        screen.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入回复内容", toast());
        ((EditText) screen.findViewById(R.id.et_sendMsg)).setText("晚上九点");
        screen.findViewById(R.id.tv_send).performClick();
        idle();
        // The reply goes out as an SMS to the same number and ends with the typed text; a row is
        // appended and the box is cleared.
        ExpressServer.Sms sms = server.outbox().get(server.outbox().size() - 1);
        assertEquals(a, sms.phone);
        assertTrue(sms.text.endsWith("晚上九点"));
        assertEquals(3, rows(screen));
        assertEquals("晚上九点", text(row(screen, 2), R.id.tv_replyinfo_to));
        assertEquals("", text(screen, R.id.et_sendMsg));

        screen.findViewById(R.id.tv_call_phone).performClick();
        // The call button starts ACTION_CALL with a tel: URI for the number.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + a, call.getDataString());

        // with no network the conversation shows the failure and a reply keeps its text
        network(false);
        // Reopening offline shows the connection failure, and a failed send keeps the typed text.
        row(list, 0).performClick();
        screen = screen(next((Activity) list.getContext(), ReplyDetailActivity.class));
        assertTrue(toast().startsWith("Failed to connect"));
        ((EditText) screen.findViewById(R.id.et_sendMsg)).setText("明早八点");
        screen.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("发送失败！", toast());
        assertEquals("明早八点", text(screen, R.id.et_sendMsg));
    }

    @Test
    public void leavingTheRepliesRefreshesTheHomeTab() {
        login();
        String a = newPhone();
        send(a);
        MainActivity main = start(MainActivity.class);
        // One message is unpicked when the home tab opens.
        assertEquals("1", text(screen(main), R.id.tv_home_unpickup));
        main.findViewById(R.id.ll_home_userreply).performClick();
        ActivityController<ReplyActivity> replies = open(main, ReplyActivity.class);
        ExpressServer.Msg m = server.messages().get(server.messages().size() - 1);
        // The pickup happens while the replies screen is open, so the home count can only change
        // through the refresh that follows leaving it.
        RetrofitManager.create(ApiServer.class).pickup(m.id, m.createTime, 2).blockingFirst();
        // Ending the replies screen triggers the home refresh, and idle() lets it finish.
        replies.pause().stop().destroy();
        idle();
        assertEquals("0", text(screen(main), R.id.tv_home_unpickup));
    }
}
