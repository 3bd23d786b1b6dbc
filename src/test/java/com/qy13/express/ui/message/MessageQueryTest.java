package com.qy13.express.ui.message;

import static com.qy13.express.ui.message.Ui.pick;
import static com.qy13.express.ui.message.Ui.pickDate;
import static com.qy13.express.ui.message.Ui.row;
import static com.qy13.express.ui.message.Ui.rows;
import static com.qy13.express.ui.message.Ui.send;
import static com.qy13.express.ui.message.Ui.tab;
import static com.qy13.express.ui.message.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrofen.exp.sdk.ISCardScanActivity;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.sendmsg.ScanActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MessageQueryTest extends AppTest {
    private static final int LIST = R.id.homerecycyleview;

    private static View smsTab() {
        return tab(start(MessageActivity.class, MessageActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 0)), MessageListFragment.class);
    }

    private static void search(View tab, String text) {
        ((EditText) tab.findViewById(R.id.et_phone)).setText(text);
        tab.findViewById(R.id.btn_search).performClick();
        idle();
    }

    @Test
    public void failedTileOnTheHomeTabListsOnlyFailedMessages() {
        login();
        String good = newPhone();
        send(server, good, "1234567");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_send_failed).performClick();
        View tab = tab(next(main, MessageActivity.class), MessageListFragment.class);
        assertEquals("失败", text(tab, R.id.spinner2));
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("1234567", text(row(tab, LIST, 0), R.id.tv_phone));
    }

    @Test
    public void listShowsTenAndLoadsTheRestOnScroll() {
        String me = login();
        server.addBalance(me, 1000);
        String[] phones = new String[12];
        for (int i = 0; i < phones.length; i++) {
            phones[i] = newPhone();
        }
        send(server, phones);
        View tab = smsTab();
        assertEquals("共12个", text(tab, R.id.tv_count));
        assertEquals(10, rows(tab, LIST));
        assertEquals(phones[11], text(row(tab, LIST, 0), R.id.tv_phone));
        Ui.scrollToEnd(tab, LIST);
        assertEquals(12, rows(tab, LIST));
        assertEquals(phones[0], text(row(tab, LIST, 11), R.id.tv_phone));
        Ui.scrollToEnd(tab, LIST);
        assertEquals("没有更多！", Ui.toast());
        assertEquals(12, rows(tab, LIST));
    }

    @Test
    public void searchesByPhoneNumberOrBillAndFiltersByStatusAndDay() {
        login();
        String a = newPhone(), b = newPhone();
        send(server, a + "/A7/YT1001", b + "/B9/ZT2002", "1234567");
        View tab = smsTab();
        assertEquals("共3个", text(tab, R.id.tv_count));

        search(tab, a.substring(3));
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals(a, text(row(tab, LIST, 0), R.id.tv_phone));

        pick(tab, R.id.spinner1, 1);
        search(tab, "B9");
        assertEquals(b, text(row(tab, LIST, 0), R.id.tv_phone));
        assertEquals("编号B9", text(row(tab, LIST, 0), R.id.tv_num));

        pick(tab, R.id.spinner1, 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_scan_nu).getVisibility());
        search(tab, "YT");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals(a, text(row(tab, LIST, 0), R.id.tv_phone));

        pick(tab, R.id.spinner2, 3);
        search(tab, "");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("失败", text(row(tab, LIST, 0), R.id.tv_status));
        pick(tab, R.id.spinner2, 1);
        search(tab, "");
        assertEquals("共2个", text(tab, R.id.tv_count));

        pick(tab, R.id.spinner3, 5);
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("共0个", text(tab, R.id.tv_count));
        assertEquals("没有更多！", Ui.toast());
        pick(tab, R.id.spinner3, 5);
        pickDate(LocalDate.now());
        assertEquals("共2个", text(tab, R.id.tv_count));
    }

    @Test
    public void rowOpensTheDetailAndItsMenuSearchesThePhoneAndResends() {
        login();
        String a = newPhone(), b = newPhone();
        send(server, a, b + "//SF3003");
        View tab = smsTab();

        row(tab, LIST, 0).performClick();
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("手机号：" + b, text(detail, R.id.tv_phone));
        assertEquals("快递单号：SF3003", text(detail, R.id.tv_nu));
        assertEquals("已成功", text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_content).contains("您的快递已到驿站"));

        row(tab, LIST, 1).findViewById(R.id.iv_more).performClick();
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "查寻此号码").performClick();
        idle();
        assertEquals(a, text(tab, R.id.et_phone));
        assertEquals(1, rows(tab, LIST));

        row(tab, LIST, 0).findViewById(R.id.iv_more).performClick();
        Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "重发短信").performClick();
        idle();
        assertEquals(0, rows(tab, LIST));
        assertEquals(2, server.outbox().stream().filter(s -> s.phone.equals(a)).count());
    }

    @Test
    public void scanningABillNumberEndsWithTheScannerLicenceRefusal() {
        login();
        View tab = smsTab();
        pick(tab, R.id.spinner1, 2);
        tab.findViewById(R.id.iv_scan_nu).performClick();
        MessageActivity host = (MessageActivity) tab.getContext();
        Intent toScan = shadowOf(host).getNextStartedActivityForResult().intent;
        ScanActivity scan = start(ScanActivity.class, toScan);
        Intent toSdk = shadowOf(scan).getNextStartedActivity();
        assertEquals("YOUR_APP_KEY", toSdk.getStringExtra("EXTRA_KEY_APP_KEY"));
        ISCardScanActivity sdk = start(ISCardScanActivity.class, toSdk);
        waitFor(sdk::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk).getResultCode());
        shadowOf(scan).receiveResult(toSdk, Activity.RESULT_CANCELED, shadowOf(sdk).getResultIntent());
        assertEquals("初始化错误：-1", Ui.toast());
        assertTrue(scan.isFinishing());
    }
}
