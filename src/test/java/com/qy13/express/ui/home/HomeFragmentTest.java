/*
 * Drives the home tab of the main screen under Robolectric against the shared test server. Each
 * test logs in through AppTest, starts MainActivity and checks what the home fragment shows or
 * which screen a tap opens. Server state is set up directly (balances, inbound replies, templates,
 * latest version) or through the app's API client in sendToday. The fragment is made to reload by
 * a pull-to-refresh or by posting a HomeDataEvent on the default EventBus, and each reload is
 * followed by idle() so queued main-thread work runs before the asserts. The auto-update test
 * raises the server's latest version and puts it back in a finally block.
 */
package com.qy13.express.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qy13.express.AppTest;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.bean.HomeData;
import com.qy13.express.bean.Phone;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.component.UpdataService;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.MainActivityTest;
import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.message.MessageActivity;
import com.qy13.express.ui.reply.ReplyActivity;
import com.qy13.express.ui.sendmsg.PhoneService;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.ui.sendmsg.ScanPhoneNuActivity;
import com.qy13.express.ui.sendmsg.SendMsgActivity;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadow.api.Shadow;

public class HomeFragmentTest extends AppTest {

    @Test
    public void showsTodaysCountsAndBannerOnOpenAndOnPullAndRefreshesTheMeTab() throws Exception {
        // A freshly logged-in account has sent nothing today, so the send counter starts at zero,
        // and the banner is expected to hold two images served by the test server.
        String phone = login();
        MainActivity main = start(MainActivity.class);
        assertEquals("0", text(main, R.id.tv_home_sendall));
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        assertTrue(((HomeData.BannerBean) banner.getAdapter().getData(0)).getImg().endsWith("img/banner1.png"));
        ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        // Clicking the third bottom item switches to the Me tab, and idle() lets it load, so the
        // balance label exists and shows the starting value of 0.0.
        idle();
        assertEquals("余额：￥0.0", text(main, R.id.tv_balance));

        // Two phone/bill-number pairs go out, the second to the short number 12345; after the pull
        // the counts read 2 sent, 2 not picked up and 1 failed.
        sendToday(phone, newPhone(), "YT1001", "12345", "YT1002");
        // The balance is shown divided by 1000: 5000 appears as ￥5.0 below, and 700 appears as
        // ￥0.7 on the Me tab.
        server.addBalance(phone, 5000);
        Phone saved = new Phone();
        saved.setPhone(newPhone());
        saved.setTmplID("7");
        // A phone saved locally with template 7 is what the saved counter is expected to report as
        // 1.
        new PhoneService().addPhone(saved);
        SwipeRefreshLayout pull = main.findViewById(R.id.mswipeRefreshLayout);
        // Turning the spinner on first lets the next assert prove that the refresh handler stops
        // it once the data has arrived.
        pull.setRefreshing(true);
        refresh(pull);
        assertFalse(pull.isRefreshing());
        assertEquals("2", text(main, R.id.tv_home_sendall));
        assertEquals("2", text(main, R.id.tv_home_unpickup));
        assertEquals("1", text(main, R.id.tv_home_sendfailed));
        assertEquals("1", text(main, R.id.tv_home_save));
        // The refresh also rewrites the stored user, so the Me tab's balance and message count
        // follow without that tab being opened again.
        assertEquals("5000", new UserAccountUtil(main).getUser().getBalance());
        assertEquals("余额：￥5.0", text(main, R.id.tv_balance));
        assertEquals("109条", text(main, R.id.text_msgNum));
    }

    @Test
    public void customersRepliesShowOnTheBadgeUntilReadAll() throws Exception {
        String phone = login();
        String customer = newPhone();
        MainActivity main = start(MainActivity.class);
        // The customer only needs a message from this account today, so the bill number is left
        // empty.
        sendToday(phone, customer, "");
        server.inbound(customer, "放门卫");
        // Posting "新增号码" makes the fragment reload its data, and after idle() the first bottom
        // badge counts the one unread reply.
        EventBus.getDefault().post(new HomeDataEvent("新增号码"));
        idle();
        TextView badge = MainActivityTest.badge(main, 0);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the replies open unread; once they have been viewed (ReplyActivity posts "回复查看") all are read
        opens(main, R.id.ll_home_userreply, ReplyActivity.class);
        assertEquals("1", badge.getText().toString());
        EventBus.getDefault().post(new HomeDataEvent("回复查看"));
        idle();
        // After the "回复查看" event the server must hold every reply from this customer with status
        // 1.
        for (ExpressServer.Rep r : server.replies()) {
            if (r.phone.equals(customer)) {
                assertEquals(1, r.status);
            }
        }
        // A further reload finds no unread replies, so the badge is hidden rather than showing 0.
        EventBus.getDefault().post(new HomeDataEvent("新增号码"));
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void eachShortcutOpensItsScreen() {
        login();
        MainActivity main = start(MainActivity.class);
        opens(main, R.id.ll_home_sendmsg, SendMsgActivity.class);
        opens(main, R.id.ll_home_scan, ScanPhoneNuActivity.class);
        opens(main, R.id.home_menu_reply, ReplyActivity.class);
        opens(main, R.id.ll_home_charge, ChargeActivity.class);
        // Each row is the view to tap, followed by the "status" and "method" extras that the
        // opened MessageActivity must receive; -1 as the read default makes a missing extra fail
        // the assert.
        int[][] queries = {{R.id.ll_send_success, 0, 0}, {R.id.ll_home_searchmsg, 0, 0}, {R.id.ll_send_unknown, 1, 1},
                {R.id.ll_send_failed, 3, 0}};
        for (int[] q : queries) {
            Intent i = opens(main, q[0], MessageActivity.class);
            assertEquals(q[1], i.getIntExtra("status", -1));
            assertEquals(q[2], i.getIntExtra("method", -1));
        }
    }

    @Test
    public void searchesTheBillNumberTypedOrScanned() {
        String phone = login();
        sendToday(phone, newPhone(), "YT5550001", newPhone(), "ZT7770002");
        MainActivity main = start(MainActivity.class);

        // The scan icon starts ScanActivity for a result with type 4, and feeding back result code
        // 110 with an "nu" extra must fill the search box with that bill number.
        main.findViewById(R.id.home_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(4, scan.intent.getIntExtra("type", 0));
        shadowOf(main).receiveResult(scan.intent, 110, new Intent().putExtra("nu", "ZT7770002"));
        idle();
        EditText search = main.findViewById(R.id.searchet);
        assertEquals("ZT7770002", search.getText().toString());

        // A typed number replaces the scanned one, and searching opens MessageActivity for it:
        // only the YT5550001 send matches, which gives one row and "共1个".
        search.setText("YT5550001");
        main.findViewById(R.id.searchiv).performClick();
        MessageActivity query = next(main, MessageActivity.class);
        assertEquals("共1个", text(query, R.id.tv_count));
        assertEquals("YT5550001", text(query, R.id.et_phone));
        assertEquals(1, rows(query.getWindow().getDecorView()));
    }

    @Test
    public void autoUpdateOffersTheNewVersionAndDownloadsIt() {
        login();
        // Auto-update is enabled through the "config" preferences, and with the server at version
        // 2 the dialog appears as soon as the main screen starts.
        SPUtils.getInstance("config").put("enableAutoupdate", true);
        server.setLatestVersion(2, "2.0", "修复若干问题", false);
        try {
            MainActivity main = start(MainActivity.class);
            assertTrue(find(dialog(), "修复若干问题") != null);
            click(dialog(), "确定");
            // Confirming only records a start of UpdataService, so the test reads that intent and
            // runs the service itself below.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
            String url = service.getStringExtra("apk_url");
            assertEquals(server.baseUrl() + "download/express-2.0.apk", url);

            // Running create() and then startCommand() makes the service queue its download, whose
            // id is read back from MyApp.appData to find the matching DownloadManager request.
            Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);
            long id = MyApp.appData.getDownloadId();
            Context app = RuntimeEnvironment.getApplication();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(dm).getRequest(id));
            assertEquals(url, request.getUri().toString());
            // The completion broadcast for that id must lead to an install intent for fkd.apk
            // through a content URI with read permission granted.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idle();
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(install.getData().getPath().endsWith("/fkd.apk"));
        } finally {
            server.setLatestVersion(1, "1.0", "", false);
        }
    }

    /** Sends today's notifications to phone/bill-number pairs with a reviewed template, as the send screen does. */
    static void sendToday(String owner, String... phoneNu) {
        // The template is created through the app's API client and then looked up among all server
        // templates by the owner's user id; if there are several, the last one listed wins, and
        // tmpl stays 0 if none match.
        ApiServer api = RetrofitManager.create(ApiServer.class);
        api.editTmpl("取件通知", "您的快递已到，请凭#1#取件", 1, 0).blockingFirst();
        int tmpl = 0;
        for (ExpressServer.Tm t : server.templates()) {
            if (t.owner == server.user(owner).id) {
                tmpl = t.id;
            }
        }
        // The server approves the template directly, so it counts as reviewed when the send below
        // uses it.
        server.approve(tmpl);
        JsonArray phones = new JsonArray();
        // Arguments are read as phone, bill-number pairs: ("a", "YT1", "b", "YT2") gives two
        // objects, while an odd count fails at phoneNu[i + 1] with an index error.
        for (int i = 0; i < phoneNu.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("phone", phoneNu[i]);
            o.addProperty("nu", phoneNu[i + 1]);
            phones.add(o);
        }
        JsonObject mes = new JsonObject();
        mes.addProperty("tmplid", tmpl);
        mes.add("phones", phones);
        // Errcode 0 means the server accepted the send; anything else fails the calling test
        // during its setup.
        assertEquals(0, api.send(mes.toString()).blockingFirst().getErrcode());
    }
}
