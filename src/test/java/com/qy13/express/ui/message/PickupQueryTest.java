/*
 * Drives the pickup tab of MessageActivity. Messages are sent through the app's API and some are
 * marked picked, either directly through ApiServer.pickup or through the row buttons. The tests
 * then check the list's filters, paging and row state, and also the record the test server stored.
 * msg() reads that record back, so each pickup action is checked both on the server and on screen.
 * Photo pickup runs the whole chain from the row, through ScanActivity and the camera intent, to
 * the uploaded picture being served back.
 */
package com.qy13.express.ui.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PickupQueryTest extends Ui {

    private static View pickupTab() {
        return tab(start(MessageActivity.class, MessageActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 1)), PickupListFragment.class);
    }

    private static ExpressServer.Msg msg(String phone) {
        // Returns the first stored message sent to the phone; get() throws NoSuchElementException
        // when none was sent.
        return server.messages().stream().filter(m -> m.phone.equals(phone)).findFirst().get();
    }

    @Test
    public void unpickedTileOnTheHomeTabListsThemWithLoadMore() {
        String[] phones = sendToNew(12);
        ExpressServer.Msg picked = msg(phones[11]);
        // Marks the newest message picked before the home screen opens, so the unpicked tile lists
        // eleven of the twelve.
        RetrofitManager.create(ApiServer.class).pickup(picked.id, picked.createTime, 2).blockingFirst();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_send_unknown).performClick();
        View tab = tab(next(main, MessageActivity.class), PickupListFragment.class);
        assertEquals("未取", text(tab, R.id.spinner2));
        assertEquals("共11个", text(tab, R.id.tv_count));
        assertEquals(10, rows(tab));
        assertEquals("未取件", text(row(tab, 0), R.id.tv_status));
        scrollToEnd(tab);
        assertEquals(11, rows(tab));
        // Row 10 closes the second page and holds the oldest send; the phone text carries a label
        // before the colon, so only the part after it is compared.
        assertEquals(phones[0], text(row(tab, 10), R.id.tv_phone).split(":")[1]);
    }

    @Test
    public void searchesByPhoneNumberOrBillAndFiltersByPickupAndDay() {
        login();
        String a = newPhone(), b = newPhone();
        send(a + "/C3/SF5005", b + "/C4/YT6006");
        ExpressServer.Msg picked = msg(b);
        // Only b is picked, yet the tab's default filter counts both messages.
        RetrofitManager.create(ApiServer.class).pickup(picked.id, picked.createTime, 2).blockingFirst();
        View tab = pickupTab();
        assertEquals("共2个", text(tab, R.id.tv_count));

        search(tab, b);
        assertEquals("共1个", text(tab, R.id.tv_count));
        // Position 1 switches the search to num, and the box's hint changes with it.
        pick(tab, R.id.spinner1, 1);
        assertEquals("请输入编号", ((EditText) tab.findViewById(R.id.et_phone)).getHint().toString());
        search(tab, "C3");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("编号:C3", text(row(tab, 0), R.id.tv_num));
        pick(tab, R.id.spinner1, 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_scan_nu).getVisibility());
        search(tab, "YT6");
        assertEquals("YT6006", text(row(tab, 0), R.id.tv_nu));

        // The bill search mode stays selected; with empty text, status position 2 leaves only b,
        // which was picked through the API and is shown as a quick pickup.
        pick(tab, R.id.spinner2, 2);
        search(tab, "");
        assertEquals("共1个", text(tab, R.id.tv_count));
        assertEquals("取件方式：快速取件", text(row(tab, 0), R.id.tv_pickmethod));
        pick(tab, R.id.spinner3, 5);
        // Three days back holds none of today's sends.
        pickDate(LocalDate.now().minusDays(3));
        assertEquals("共0个", text(tab, R.id.tv_count));
    }

    @Test
    public void quickPickupAndCancelAreStoredAndShownOnTheRow() throws Exception {
        login();
        String a = newPhone();
        send(a);
        View tab = pickupTab();
        row(tab, 0).findViewById(R.id.btn_quick_pickup).performClick();
        // idle() lets the pickup request and the list refresh finish before the stored operStatus
        // is read: 2 after quick pickup, 1 after cancel.
        idle();
        assertEquals(2, msg(a).operStatus);
        // The row is looked up again after each change so the asserts read the view the list shows
        // now.
        View row = row(tab, 0);
        assertEquals("已取件", text(row, R.id.tv_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_quick_pickup).getVisibility());

        row.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertEquals(1, msg(a).operStatus);
        row = row(tab, 0);
        assertEquals("未取件", text(row, R.id.tv_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_quick_pickup).getVisibility());

        // With the network left down, quick pickup shows a failure dialog and the stored status
        // stays 1.
        searchOffline(tab, a);
        row(tab, 0).findViewById(R.id.btn_quick_pickup).performClick();
        idle();
        assertEquals("取件失败", dialogText());
        assertEquals(1, msg(a).operStatus);
    }

    @Test
    public void photoPickupUploadsThePictureMarksTheRowAndShowsIt() throws Exception {
        login();
        String a = newPhone();
        send(a);
        View tab = pickupTab();
        row(tab, 0).findViewById(R.id.btn_camera_pickup).performClick();
        Intent toScan = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        // The row opens ScanActivity with type 3 for a photo pickup.
        assertEquals(3, toScan.getIntExtra("type", 0));
        ScanActivity scan = start(ScanActivity.class, toScan);

        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera app runs, so the test writes a 16×16 JPEG to the file the capture intent's
        // output URI names, in the external cache directory, then reports RESULT_OK.
        File photo = new File(scan.getExternalCacheDir(), out.getLastPathSegment());
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);
        // ScanActivity uploads the file and records the pickup before it finishes.
        idle();
        assertTrue(scan.isFinishing());

        ExpressServer.Msg m = msg(a);
        assertEquals(2, m.operStatus);
        assertEquals(2, m.pickupMethod);
        // nuinfo holds a URL from which the server returns exactly the uploaded bytes.
        try (InputStream in = new URL(m.nuinfo).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        View row = row(tab, 0);
        assertEquals("已取件", text(row, R.id.tv_status));
        assertEquals("取件方式：拍照取件", text(row, R.id.tv_pickmethod));

        row.findViewById(R.id.tv_pickpic).performClick();
        ImageView pic = dialog().findViewById(R.id.iv_pic);
        // The picture loads asynchronously into the dialog, so the test waits for a drawable
        // instead of checking at once.
        waitFor(() -> pic.getDrawable() != null);
    }
}
