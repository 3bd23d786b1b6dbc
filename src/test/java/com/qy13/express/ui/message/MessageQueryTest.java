/*
 * Drives the sent-message list tab of MessageActivity against the test server. Messages are sent
 * through the API helpers inherited from Ui. The tab is then opened, either directly or from a
 * home tile, and its count label, rows, spinners, search box, date picker, row menu and bill
 * scanner are worked and checked. The list shows newest first, ten rows per page.
 */
package com.qy13.express.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrofen.exp.sdk.ISCardScanActivity;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.sendmsg.ScanActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageQueryTest extends Ui {

    /**
     * Opens MessageActivity on its MessageListFragment tab; the pickup tests pass 1 as the last
     * newIntent argument to reach their own tab.
     */
    private static View smsTab() {
        return tab(start(MessageActivity.class, MessageActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 0)), MessageListFragment.class);
    }

    @Test
    public void failedTileOnTheHomeTabListsOnlyFailedMessages() {
        login();
        String good = newPhone();
        // The seven-digit number is expected to fail, so of the two sends only it appears under
        // the failed status that the home tile preselects.
        send(good, "1234567");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_send_failed).performClick();
        View tab = tab(next(main, MessageActivity.class), MessageListFragment.class);
        assertEquals("失败", text(tab, R.id.spinner2));
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("1234567", text(row(tab, 0), R.id.tv_phone));
    }

    @Test
    public void listShowsTenAndLoadsTheRestOnScroll() {
        String[] phones = sendToNew(12);
        View tab = smsTab();
        assertEquals("共12个", text(tab, R.id.tv_count));
        assertEquals(10, rows(tab));
        // Rows run newest first while sendToNew returns phones oldest first, so row 0 holds
        // phones[11] and, after the second page loads, row 11 holds phones[0].
        assertEquals(phones[11], text(row(tab, 0), R.id.tv_phone));
        scrollToEnd(tab);
        assertEquals(12, rows(tab));
        assertEquals(phones[0], text(row(tab, 11), R.id.tv_phone));
        // A third page has nothing to add, so the list toasts and keeps its twelve rows.
        scrollToEnd(tab);
        assertEquals("没有更多！", toast());
        assertEquals(12, rows(tab));
    }

    @Test
    public void searchesByPhoneNumberOrBillAndFiltersByStatusAndDay() {
        login();
        String a = newPhone(), b = newPhone();
        // Entries are "phone/num/nu": a gets A7 and YT1001, b gets B9 and ZT2002, and the bare
        // seven-digit number is the send that fails.
        send(a + "/A7/YT1001", b + "/B9/ZT2002", "1234567");
        View tab = smsTab();
        assertEquals("共3个", text(tab, R.id.tv_count));

        // The default search matches part of the phone number, and the trailing digits of a match
        // only a.
        search(tab, a.substring(3));
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals(a, text(row(tab, 0), R.id.tv_phone));

        // Position 1 switches the search to the num field, which the row shows with its label
        // prefix.
        pick(tab, R.id.spinner1, 1);
        search(tab, "B9");
        assertEquals(b, text(row(tab, 0), R.id.tv_phone));
        assertEquals("编号B9", text(row(tab, 0), R.id.tv_num));

        // Position 2 searches bill numbers and shows the scan button; "YT" matches only a's
        // YT1001.
        pick(tab, R.id.spinner1, 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_scan_nu).getVisibility());
        search(tab, "YT");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals(a, text(row(tab, 0), R.id.tv_phone));

        // Filters accumulate: with the search emptied, status position 3 leaves only the failed
        // send, and position 1 leaves the two successful ones.
        pick(tab, R.id.spinner2, 3);
        search(tab, "");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("失败", text(row(tab, 0), R.id.tv_status));
        pick(tab, R.id.spinner2, 1);
        search(tab, "");
        assertEquals("共2个", text(tab, R.id.tv_count));

        // Position 5 of the day spinner opens a date picker; yesterday holds none of today's
        // sends, and today returns the two the status filter still allows.
        pick(tab, R.id.spinner3, 5);
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("共0个", text(tab, R.id.tv_count));
        assertEquals("没有更多！", toast());
        pick(tab, R.id.spinner3, 5);
        pickDate(LocalDate.now());
        assertEquals("共2个", text(tab, R.id.tv_count));
    }

    @Test
    public void rowOpensTheDetailAndItsMenuSearchesThePhoneAndResends() throws Exception {
        login();
        String a = newPhone(), b = newPhone();
        // b has an empty num and bill SF3003; as the later entry it sits in row 0, so a is row 1.
        send(a, b + "//SF3003");
        View tab = smsTab();

        row(tab, 0).performClick();
        View detail = dialog();
        assertEquals("手机号：" + b, text(detail, R.id.tv_phone));
        assertEquals("快递单号：SF3003", text(detail, R.id.tv_nu));
        assertEquals("已成功", text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_content).contains("您的快递已到驿站"));

        // The row menu's search entry copies that row's number into the phone box and narrows the
        // list to its one row.
        row(tab, 1).findViewById(R.id.iv_more).performClick();
        click(dialog(), "查寻此号码");
        assertEquals(a, text(tab, R.id.et_phone));
        assertEquals(1, rows(tab));

        // The network stays down, so the first resend fails and keeps the row; the second resend,
        // made after network(true), goes through.
        searchOffline(tab, a);
        row(tab, 0).findViewById(R.id.iv_more).performClick();
        click(dialog(), "重发短信");
        assertEquals("重发失败", dialogText());
        assertEquals(1, rows(tab));
        network(true);

        row(tab, 0).findViewById(R.id.iv_more).performClick();
        click(dialog(), "重发短信");
        assertEquals(0, rows(tab));
        // Two messages reached a: the original and the resend.
        assertEquals(2, server.outbox().stream().filter(s -> s.phone.equals(a)).count());
    }

    @Test
    public void scanningABillNumberEndsWithTheScannerLicenceRefusal() {
        login();
        View tab = smsTab();
        pick(tab, R.id.spinner1, 2);
        tab.findViewById(R.id.iv_scan_nu).performClick();
        MessageActivity host = (MessageActivity) tab.getContext();
        // Robolectric only records started activities, so the test starts each one itself and
        // hands results back with receiveResult.
        Intent toScan = shadowOf(host).getNextStartedActivityForResult().intent;
        ScanActivity scan = start(ScanActivity.class, toScan);
        Intent toSdk = shadowOf(scan).getNextStartedActivity();
        assertEquals("YOUR_APP_KEY", toSdk.getStringExtra("EXTRA_KEY_APP_KEY"));
        ISCardScanActivity sdk = start(ISCardScanActivity.class, toSdk);
        // The SDK screen refuses its licence and finishes with RESULT_CANCELED, which ScanActivity
        // turns into an error toast before finishing.
        waitFor(sdk::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk).getResultCode());
        shadowOf(scan).receiveResult(toSdk, Activity.RESULT_CANCELED, shadowOf(sdk).getResultIntent());
        assertEquals("初始化错误：-1", toast());
        assertTrue(scan.isFinishing());
    }
}
