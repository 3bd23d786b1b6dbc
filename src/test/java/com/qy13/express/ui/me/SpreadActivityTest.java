/*
 * Registers users through the promo page served by the test server, posting its forms with OkHttp
 * as a browser would. It then checks the Spread screen's count and paged list of those users
 * through refresh and load-more, including a refresh made with the network off. laidOut and
 * loadMore come from CouponFragmentTest, and the asserts use loadMore's result as the adapter's
 * row count after scrolling to the end.
 */
package com.qy13.express.ui.me;

import static com.qy13.express.ui.coupon.CouponFragmentTest.laidOut;
import static com.qy13.express.ui.coupon.CouponFragmentTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.UserAccountUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SpreadActivityTest extends AppTest {
    /**
     * One client is reused for every page and form request.
     */
    private final OkHttpClient browser = new OkHttpClient();

    private String fetch(Request request) throws Exception {
        try (okhttp3.Response r = browser.newCall(request).execute()) {
            return r.body().string();
        }
    }

    /** Fills in and sends the promo page's forms (code, then registration) as a browser would. */
    private String registerFromPromoPage(HttpUrl page, String phone) throws Exception {
        // Each form is posted in page order with the phone and its hidden fields. A form with a
        // telcode field also gets the code the server last sent to the phone and the password
        // abc123, so the code form must come first. The response to the last form is returned.
        String html = fetch(new Request.Builder().url(page).build());
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">(.*?)</form>").matcher(html);
        String answer = null;
        while (form.find()) {
            FormBody.Builder body = new FormBody.Builder().add("phone", phone);
            // The hidden-field pattern captures name and value pairs, and values may be empty.
            Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(2));
            while (hidden.find()) {
                body.add(hidden.group(1), hidden.group(2));
            }
            if (form.group(2).contains("name=\"telcode\"")) {
                body.add("telcode", server.lastCode(phone)).add("password", "abc123");
            }
            answer = fetch(new Request.Builder().url(page.resolve(form.group(1))).post(body.build()).build());
        }
        return answer;
    }

    @Test
    public void registrationsFromThePromoPageAreListedWithRefreshAndLoadMore() throws Exception {
        String phone = login();
        int id = new UserAccountUtil(RuntimeEnvironment.getApplication()).getUser().getId();
        HttpUrl page = HttpUrl.get(server.baseUrl() + "mobile/home/qrcode?id=" + id);
        String last = null;
        // Eleven registrations fill one page of 10 plus one more row.
        for (int i = 0; i < 11; i++) {
            last = newPhone();
            assertTrue(registerFromPromoPage(page, last).contains("注册成功"));
        }
        assertEquals(Integer.valueOf(id), server.user(last).referrer);
        SpreadActivity spread = fromMeTab(R.id.me_menu_fans, SpreadActivity.class);
        TextView fans = spread.findViewById(R.id.tv_fans);
        assertEquals("徒弟数：11", fans.getText().toString());
        assertEquals("账号：" + phone, text(spread, R.id.tv_account));
        RecyclerView rv = laidOut(spread.getWindow().getDecorView(), 600);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The newest registration comes first, with the nickname "用户" followed by the phone from
        // index 7 on.
        assertEquals("昵称：用户" + last.substring(7), text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvTitle));
        assertEquals(11, loadMore(rv));
        // A second load-more adds nothing and shows a toast saying there is no more.
        assertEquals(11, loadMore(rv));
        assertEquals("没有更多！", toast());

        registerFromPromoPage(page, newPhone());
        // After one more registration and a refresh, the count reads 12 and the list restarts at
        // its first page of 10.
        refresh(spread.findViewById(R.id.mswipeRefreshLayout));
        assertEquals("徒弟数：12", fans.getText().toString());
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(12, loadMore(rv));

        // a further page that fails with no network is fetched by the next load-more, after a refresh that stops
        refresh(spread.findViewById(R.id.mswipeRefreshLayout));
        refreshOffline(spread.findViewById(R.id.mswipeRefreshLayout));
        // With the network still off, load-more leaves the list at its first 10 rows; after
        // network(true) and a rebind it reaches 12.
        assertEquals(10, loadMore(rv));
        network(true);
        // scrolling back binds the last row again
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(12, loadMore(rv));
    }
}
