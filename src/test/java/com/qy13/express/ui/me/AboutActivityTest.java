/*
 * Checks the About screen, which is reached from the Me tab after logging in. The tests cover the
 * version label, the update check against the shared test server, the APK download once external
 * storage is mounted, and the contact link. The update test raises the server's latest version
 * inside try and restores version 1 in finally, so other tests are not offered an update.
 */
package com.qy13.express.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.webcontent.WebcontentActivity;
import com.qy13.express.utils.constants.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

public class AboutActivityTest extends AppTest {

    /**
     * Both tests need a logged-in user before the Me tab's About entry can be opened.
     */
    private static AboutActivity about() {
        login();
        return fromMeTab(R.id.me_menu_aboutus, AboutActivity.class);
    }

    @Test
    public void showsTheVersionAndChecksForAnUpdateThenDownloadsIt() throws Exception {
        AboutActivity about = about();
        assertEquals("当前版本  V1.0", text(about, R.id.tv_version_name));
        click(about, R.id.ll_about_update);
        // With the server still at version 1, the check ends in a toast and shows no dialog.
        assertEquals("已经是最新版本！", toast());

        server.setLatestVersion(2, "2.0", "", false);
        try {
            click(about, R.id.ll_about_update);
            assertTrue(find(dialog(), "新版本 V2.0") != null);
            click(dialog(), "确定");
            // External storage is not mounted at this point, so confirming stops at this toast
            // without downloading.
            assertEquals("sd卡不可用", toast());

            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            click(about, R.id.ll_about_update);
            View dialog = dialog();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // Clearing earlier started activities lets waitFor react only to the install intent,
            // which arrives after the download has finished.
            app.clearNextStartedActivities();
            click(dialog, "确定");
            waitFor(() -> app.peekNextStartedActivity() != null);
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The saved file at Constants.PATH_APK_2 must hold the body the test server returns
            // for that path: "APK " followed by the path.
            assertEquals("APK download/express-2.0.apk", new String(Files.readAllBytes(new File(Constants.PATH_APK_2).toPath())));
        } finally {
            server.setLatestVersion(1, "1.0", "", false);
        }
    }

    @Test
    public void contactOpensTheContactPage() {
        AboutActivity about = about();
        about.findViewById(R.id.ll_about_contact).performClick();
        Intent i = next(about, WebcontentActivity.class).getIntent();
        assertEquals("https://express.example/express/mobile/home/contact", i.getStringExtra("url"));
        assertEquals("联系我们", i.getStringExtra("title"));
    }
}
