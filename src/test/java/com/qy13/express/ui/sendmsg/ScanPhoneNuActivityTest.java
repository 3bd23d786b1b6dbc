/*
 * Tests the number-scanning screen. A back camera is registered before each test. The screen's
 * licence check answers with a refusal dialog after a background delay, and numbers taken by hand
 * or by voice in the meantime reach the send screen once the scanner closes. The helpers find that
 * dialog by its text among every dialog shown so far.
 */
package com.qy13.express.ui.sendmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ScanPhoneNuActivityTest extends AppTest {

    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** The licence refusal's dialog, once the background check has answered. */
    private static AlertDialog refusal() {
        // The refusal comes from a background check, so the test waits until a dialog with that
        // title is showing.
        waitFor(() -> shown("初始化错误") != null);
        AlertDialog d = shown("初始化错误");
        assertTrue(find(d.getWindow().getDecorView(), "请联系客服") != null);
        return d;
    }

    private static AlertDialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), title) != null) {
                // Casts the first matching dialog that is still showing; returns null when none
                // matches.
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void refusedLicenceEndsTheScreenFromHome() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_home_scan).performClick();
        ScanPhoneNuActivity scan = next(main, ScanPhoneNuActivity.class);
        AlertDialog d = refusal();
        // The screen stays open until the refusal is confirmed.
        assertFalse(scan.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void numbersTakenWhileScanningReachTheSendScreen() {
        login();
        // Gives the beep resource a 100 ms media entry so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.qy13.express/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        SendMsgActivity send = start(SendMsgActivity.class);
        send.findViewById(R.id.iv_scan).performClick();
        // Without camera permission the scan button only toasts and starts another screen, whose
        // intent is taken off the queue before the permitted attempt.
        assertEquals("请开启照相机权限！", toast());
        shadowOf(send).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((EditText) send.findViewById(R.id.et_sendmsg_numtwo)).setText("7");
        send.findViewById(R.id.iv_scan).performClick();
        ActivityController<ScanPhoneNuActivity> c = open(send, ScanPhoneNuActivity.class);
        ScanPhoneNuActivity scan = c.get();
        // The num value typed on the send screen is carried over to the scanner.
        assertEquals("7", text(scan, R.id.et_num_two));

        // typed by hand while the licence is being checked
        click(scan, R.id.ll_hand);
        ((EditText) dialog().findViewById(R.id.et_phone)).setText("13800000009");
        idle();
        assertEquals("当前录入1条", text(scan, R.id.tv_num));
        // Numbers taken here stay on the scanner until it closes, so the send screen still counts
        // none.
        assertEquals("共0条", text(send, R.id.tv_sendmsg_count));

        // dictated in three parts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The heard text is supplied through this property, and its three parts join into
        // 18355550000; clearing it in finally keeps later tests unaffected.
        System.setProperty("iflytek.heard", "1835 555 0000");
        try {
            click(scan, R.id.ll_voice);
        } finally {
            System.clearProperty("iflytek.heard");
        }
        assertEquals("当前录入2条", text(scan, R.id.tv_num));

        refusal().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(scan.isFinishing());
        // Destroying the scanner hands its numbers back: the send screen counts 2, and num moves
        // from 7 to 9, the two numbers taken.
        c.pause().stop().destroy();
        idle();
        assertEquals("共2条", text(send, R.id.tv_sendmsg_count));
        assertEquals("9", text(send, R.id.et_sendmsg_numtwo));
        // Unsaved numbers are listed newest first, so the dictated number comes before the typed
        // one.
        assertEquals("18355550000", new PhoneService().getUnTmplPhones().get(0).getPhone());
        assertEquals("13800000009", new PhoneService().getUnTmplPhones().get(1).getPhone());
    }
}
