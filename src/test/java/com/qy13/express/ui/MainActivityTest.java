/*
 * Exercises the main screen. The bottom bar swaps which of the three tab fragments is unhidden,
 * and recreation does not leave duplicate tab fragments. Back must be pressed twice: the first
 * press only warns, the second starts the home launcher without finishing. Start-up requests a
 * fixed permission list and reacts to connectivity broadcasts. visible makes sure at most one tab
 * fragment is unhidden, and badge reaches a bar item's private badge view by reflection for use by
 * other tests.
 */
package com.qy13.express.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.qy13.express.AppTest;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.ui.coupon.CouponFragment;
import com.qy13.express.ui.home.HomeFragment;
import com.qy13.express.ui.me.MeFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void bottomBarSwitchesHomeCouponAndMe() {
        login();
        MainActivity main = start(MainActivity.class);
        assertTrue(visible(main) instanceof HomeFragment);
        BottomBarLayout bar = main.findViewById(R.id.bottombar);
        // Item 0 is home, 1 is coupons and 2 is me, as the assertion after each click shows.
        bar.getBottomItem(1).performClick();
        idle();
        assertTrue(visible(main) instanceof CouponFragment);
        bar.getBottomItem(2).performClick();
        idle();
        assertTrue(visible(main) instanceof MeFragment);
        bar.getBottomItem(0).performClick();
        idle();
        assertTrue(visible(main) instanceof HomeFragment);
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTab() {
        login();
        // The controller is kept so recreate can take this same activity through destruction and
        // restoration, as a configuration change would.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomBarLayout) c.get().findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        idle();
        c.recreate();
        idle();
        MainActivity main = c.get();
        // After recreation the screen is back on the home tab, even though me was selected before.
        assertTrue(visible(main) instanceof HomeFragment);
        ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        idle();
        assertTrue(visible(main) instanceof MeFragment);
        // The two fragments are home and me; an extra restored copy of either tab would raise this
        // count.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backOnceWarnsTwiceGoesToTheLauncher() {
        login();
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Clearing first means the null check after the first press sees only what that press
        // started.
        shadowOf(main).clearNextStartedActivities();
        // A true return shows the press was consumed, not passed on to default back handling.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertEquals("再按一次退出程序", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The second press follows with no clock advance and starts a HOME intent; the activity
        // only goes to the background, so isFinishing stays false.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void asksForTheListedPermissionsAndWatchesTheNetwork() {
        login();
        MainActivity main = start(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both the request code 1 and the exact order of all eight permissions are compared, so
        // reordering the list fails this test.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_SETTINGS"},
                request.requestedPermissions);

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept for restoring; setting null makes getActiveNetworkInfo
        // report no connection.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The legacy connectivity action is broadcast by hand, because changing the shadow alone
        // sends no broadcast.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertFalse(MyApp.appData.isConnected());
        // Going offline also raises a dialog, whose text is checked here.
        assertEquals("断网啦!", dialogText());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertTrue(MyApp.appData.isConnected());
    }

    /**
     * Returns the single unhidden tab fragment, or null if all three are hidden; other fragment
     * types are ignored, and a second unhidden tab fails at once.
     */
    private static Fragment visible(MainActivity main) {
        Fragment shown = null;
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (!f.isHidden() && (f instanceof HomeFragment || f instanceof CouponFragment || f instanceof MeFragment)) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The unread badge that BottomBarItem draws over its icon. */
    public static TextView badge(MainActivity main, int tab) throws Exception {
        BottomBarItem item = ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(tab);
        // Reads the library's private mBadge field; if it is absent, getDeclaredField throws
        // NoSuchFieldException, which reaches the caller.
        Field f = BottomBarItem.class.getDeclaredField("mBadge");
        f.setAccessible(true);
        return (TextView) f.get(item);
    }
}
