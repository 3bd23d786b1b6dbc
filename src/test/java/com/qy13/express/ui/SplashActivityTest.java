/*
 * Covers the splash screen's routes. On a first run the countdown opens the three-page guide,
 * whose last page opens login. Back during the countdown, followed by destroying the activity,
 * leaves no next screen. With version 1.0 stored, clicking the timer goes to login, or to the main
 * screen once login() has run.
 */
package com.qy13.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.me.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstRunCountsDownToTheGuideWhoseLastPageOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals("V1.0", text(splash, R.id.tv_splash_version));
        // After 1.1 s the label must show 1s or 2s; the pattern allows both, so the test does not
        // depend on exactly when a tick lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(text(splash, R.id.timerTv).matches("跳过 [12]s"));
        // Three more seconds, 4.1 s in all, passes the end of the countdown, so the splash has
        // started the guide and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        NewFeatureActivity guide = next(splash, NewFeatureActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_newfeature);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of three pages; idle lets that page build before its button is
        // looked up.
        pager.setCurrentItem(2, false);
        idle();
        find(pager, Button.class, "开启旅程").performClick();
        next(guide, LoginActivity.class);
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // Time advances only after destroy, so a countdown that outlived the back press or the
        // destroy would start an activity and fail the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void returningUserWithoutLoginSkipsToLogin() {
        // Without this stored version the first-run route to the guide is taken instead of login.
        SPUtils.getInstance("config").put("version", "1.0");
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.timerTv).performClick();
        next(splash, LoginActivity.class);
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() {
        SPUtils.getInstance("config").put("version", "1.0");
        login();
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.timerTv).performClick();
        next(splash, MainActivity.class);
    }
}
