/*
 * Exercises the feedback screen in two ways: posting text with three pictures picked through
 * GalleryUtil's pick activity, and the length check that refuses short and long text. Results are
 * read back from the test server's feedback list for the user. The uploaded pictures are fetched
 * over HTTP with OkHttp, and their bytes are compared with the files that were written.
 */
package com.qy13.express.ui.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.utils.GalleryUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class FeedbackActivityTest extends AppTest {

    /**
     * Keeps the last feedback whose owner is this phone's user id, by reducing each pair to the
     * later element; it returns null when the user has none yet.
     */
    private static ExpressServer.Feedback lastFeedback(String phone) {
        int owner = server.user(phone).id;
        return server.feedbacks().stream().filter(f -> f.owner == owner).reduce((a, b) -> b).orElse(null);
    }

    private static void post(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText(text);
        click(feedback, R.id.postbtn);
    }

    @Test
    public void textWithThreeGalleryPicturesIsPostedWithTheDeviceDetails() throws Exception {
        String phone = login();
        FeedbackActivity feedback = fromMeTab(R.id.me_menu_feedback, FeedbackActivity.class);
        File gallery = new File(feedback.getFilesDir(), "gallery");
        gallery.mkdirs();
        // Each picture is a PNG of a different width (20, 21 and 22 pixels, each 16 high), so the
        // files differ and a swapped upload would fail the byte compare.
        byte[][] pictures = new byte[3][];
        ClipData clip = null;
        for (int i = 0; i < 3; i++) {
            File f = new File(gallery, "p" + i + ".png");
            ImageIO.write(new BufferedImage(20 + i, 16, BufferedImage.TYPE_INT_RGB), "png", f);
            pictures[i] = Files.readAllBytes(f.toPath());
            // The first file creates the ClipData and the others are added to it, which gives a
            // multi-item result like the one returned for several picks.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }

        feedback.findViewById(R.id.iv_select).performClick();
        ShadowActivity.IntentForResult album = shadowOf(feedback).getNextStartedActivityForResult();
        // The select button starts GalleryUtil.PickActivity for request 24. Robolectric does not
        // run it, so the test builds it from the recorded intent, answers its ACTION_GET_CONTENT
        // request, and passes its result back to the feedback screen by hand.
        assertEquals(24, album.requestCode);
        GalleryUtil.PickActivity pick = Robolectric.buildActivity(GalleryUtil.PickActivity.class, album.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(pick).receiveResult(system.intent, Activity.RESULT_OK, picked);
        assertTrue(pick.isFinishing());
        shadowOf(feedback).receiveResult(album.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Once pictures are picked, the add button hides and the first thumbnail is shown.
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_first).getVisibility());

        post(feedback, "扫描号码时偶尔识别不全，希望改进");
        assertEquals("反馈成功！", dialogText());
        assertTrue(feedback.isFinishing());
        ExpressServer.Feedback stored = lastFeedback(phone);
        // The stored content is the typed text with the brand, model, Android release and app
        // version appended in brackets.
        assertEquals("扫描号码时偶尔识别不全，希望改进(手机厂商:" + Build.BRAND + "  手机型号：" + Build.MODEL + "  Android版本："
                + Build.VERSION.RELEASE + " " + feedback.getString(R.string.app_name) + "版本：V1.0)", stored.content);
        assertEquals(3, stored.pics.size());
        OkHttpClient http = new OkHttpClient();
        for (int i = 0; i < 3; i++) {
            // Each stored picture URL is downloaded in order and must equal the bytes written for
            // the same index.
            try (okhttp3.Response r = http.newCall(new Request.Builder().url(stored.pics.get(i)).build()).execute()) {
                assertArrayEquals(pictures[i], r.body().bytes());
            }
        }
    }

    @Test
    public void textUnder10OrOver200CharactersIsRefused() {
        String phone = login();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 201; i++) {
            longText.append('字');
        }
        // Both 9 characters and 201 characters give the same dialog, and clicking its confirm
        // button closes it before the next try.
        for (String text : new String[]{"123456789", longText.toString()}) {
            post(feedback, text);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("反馈内容最少10个字哦！亲", dialogText());
            ShadowDialog.getLatestDialog().findViewById(com.dravetra.dynamicdialog.R.id.btn_confirm).performClick();
        }
        assertEquals(null, lastFeedback(phone));

        // Text of exactly 10 characters is accepted, and because nothing was picked, no pictures
        // are stored.
        post(feedback, "1234567890");
        assertTrue(lastFeedback(phone).content.startsWith("1234567890(手机厂商:"));
        assertEquals(0, lastFeedback(phone).pics.size());
    }
}
