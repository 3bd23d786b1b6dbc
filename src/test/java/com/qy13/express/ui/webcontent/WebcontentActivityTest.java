/*
 * Robolectric tests cover the web page screen started through its newIntent factory. They check
 * the title, the loaded address and back-key history. They also check the menu actions that hand
 * the link to a browser or to a plain-text share, and the guide overlay on the promotion page.
 */
package com.qy13.express.ui.webcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.UserAccountUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebcontentActivityTest extends AppTest {

    /**
     * Builds the intent with 1 as the fourth argument and the given promo flag, then starts the
     * screen.
     */
    private static WebcontentActivity open(String url, String title, boolean promo) {
        return start(WebcontentActivity.class, WebcontentActivity.newIntent(RuntimeEnvironment.getApplication(), url, title, 1, promo));
    }

    @Test
    public void opensThePageStepsBackOnePageAndHandsTheLinkOn() {
        String link = server.baseUrl() + "mobile/home/desc";
        WebcontentActivity web = open(link, "资费说明", false);
        assertEquals("资费说明", text(web, R.id.titlecontent));
        // The WebView is found by class inside the mweblin container.
        WebView view = find(web.findViewById(R.id.mweblin), WebView.class, null);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(link, shadow.getLastLoadedUrl());

        // With three history entries the back key must be consumed and step back one page, to #1.
        shadow.pushEntryToHistory(link);
        shadow.pushEntryToHistory(link + "#1");
        shadow.pushEntryToHistory(link + "#2");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(link + "#1", view.getOriginalUrl());

        // moretitle opens the link with ACTION_VIEW, and lincollect shares it as plain text.
        web.findViewById(R.id.moretitle).performClick();
        Intent browse = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(link, browse.getDataString());
        web.findViewById(R.id.lincollect).performClick();
        Intent text = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals(link, text.getStringExtra(Intent.EXTRA_TEXT));

        // The share button starts no activity.
        web.findViewById(R.id.linshare).performClick();
        idle();
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void promoPageShowsTheShareGuideUntilTapped() {
        login();
        int id = new UserAccountUtil(RuntimeEnvironment.getApplication()).getUser().getId();
        WebcontentActivity web = open(server.baseUrl() + "mobile/home/qrcode?id=" + id, "我的推广码", true);
        ViewGroup content = web.findViewById(android.R.id.content);
        // The guide overlay is the last child added to the content view.
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertEquals("点击分享分享到微信扫码后即可领取免费短信", text(guide, R.id.tv));
        // Tapping the overlay takes it out of the view tree.
        guide.performClick();
        assertEquals(null, guide.getParent());
        web.findViewById(R.id.linshare).performClick();
        idle();
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
