/*
 * Robolectric tests cover the settings screen itself. They check the cache size it shows and
 * clears, and two switches that are kept across restarts, one of which shows or hides the inbound
 * entry on the home screen. They also check the sign-out button when nobody is logged in.
 */
package com.qy13.express.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.utils.constants.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsActivityTest extends AppTest {

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        // A 2048-byte file at the APK path makes the cache exactly 2048 / 1024 = 2.00KB.
        File apk = new File(Constants.PATH_APK_1);
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[2048]);
        SettingsActivity settings = start(SettingsActivity.class);
        TextView size = settings.findViewById(R.id.tv_setting_clear);
        assertEquals("2.00KB", size.getText().toString());
        settings.findViewById(R.id.rl_setting_clearcache).performClick();
        click(dialog(), "确定");
        // Clearing finishes later, so the test waits for the label to read 0B before checking that
        // the file is gone.
        waitFor(() -> "0B".equals(size.getText().toString()));
        assertFalse(apk.exists());
    }

    @Test
    public void switchesAreKeptAndTheInboundSwitchShowsTheHomeEntry() {
        login();
        // The inbound entry on the main screen starts hidden.
        MainActivity main = meTab();
        View inbound = main.findViewById(R.id.ll_home_inbound);
        assertEquals(View.GONE, inbound.getVisibility());
        main.findViewById(R.id.me_menu_settings).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.sb_default).performClick();
        settings.findViewById(R.id.sb_inbound).performClick();
        // idle lets the switch change reach the main screen, which then shows both the entry and
        // its menu label.
        idle();
        assertEquals(View.VISIBLE, inbound.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_menu_inbound).getVisibility());

        // A fresh settings screen must read both switches back as on; turning inbound off hides
        // the home entry again.
        settings.finish();
        settings = start(SettingsActivity.class);
        assertTrue(((CompoundButton) settings.findViewById(R.id.sb_default)).isChecked());
        CompoundButton inboundSwitch = settings.findViewById(R.id.sb_inbound);
        assertTrue(inboundSwitch.isChecked());
        inboundSwitch.performClick();
        idle();
        assertEquals(View.GONE, inbound.getVisibility());
    }

    @Test
    public void signOutIsRefusedWithoutALogin() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.btn_setting_signout);
        // Without a login only the toast appears and no dialog is created.
        assertEquals("没有登录！", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
