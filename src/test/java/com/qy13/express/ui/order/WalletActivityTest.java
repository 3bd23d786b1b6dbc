/*
 * Checks the wallet screen and its coupon-order list against the test server. The first test seeds
 * a wallet balance and withdraws through the screen's preset amounts. The second creates one
 * coupon order per status through the server's gateway endpoint, then reads each order back in its
 * own ViewPager tab.
 */
package com.qy13.express.ui.order;

import static com.qy13.express.ui.coupon.CouponFragmentTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class WalletActivityTest extends AppTest {

    @Test
    public void walletShowsAndWithdrawsNoMoreThanItHolds() {
        String phone = login();
        // The wallet is held in cents, so 6000 shows as 60.00; relogin lets the app load the new
        // value.
        server.addWallet(phone, 6000);
        relogin(phone);
        WalletActivity wallet = fromMeTab(R.id.me_menu_wallet, WalletActivity.class);
        assertEquals("账号：" + phone, text(wallet, R.id.tv_account));
        assertEquals("钱包：￥60.00", text(wallet, R.id.tv_money));

        // 100 exceeds 60, so the withdrawal is refused, the stored wallet stays 6000 and the
        // screen stays open.
        wallet.findViewById(R.id.tv_money100).performClick();
        click(wallet, R.id.withdraw_btn);
        assertEquals("钱包余额不足", dialogText());
        assertEquals(6000, server.user(phone).wallet);
        assertTrue(!wallet.isFinishing());

        // 50 is taken: 6000 − 5000 leaves 1000, and the screen closes.
        wallet.findViewById(R.id.tv_money50).performClick();
        click(wallet, R.id.withdraw_btn);
        assertEquals("提现成功", dialogText());
        assertEquals(1000, server.user(phone).wallet);
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void couponOrdersFromTheWalletListEachTypeInItsTab() throws Exception {
        String phone = login();
        ApiServer api = RetrofitManager.create(ApiServer.class);
        String[] titles = {"抽纸整箱24包家用", "螺蛳粉速食袋装5包", "收纳箱塑料大号带盖3个装"};
        OkHttpClient http = new OkHttpClient();
        for (int i = 0; i < 3; i++) {
            // Each title gets a token from tbkPWD, and the gateway call turns that token into an
            // order with status i + 1 (1, 2, 3).
            String token = api.tbkPWD(titles[i], "https://coupon.example/c", "").blockingFirst().getData().getToken();
            // The gateway URL is built by replacing "express/" in the server's base URL.
            http.newCall(new Request.Builder().url(server.baseUrl().replace("express/", "gateway/tbkorder"))
                    .post(new FormBody.Builder().add("token", token).add("status", "" + (i + 1)).build()).build()).execute().close();
        }
        int uid = server.user(phone).id;
        WalletActivity wallet = start(WalletActivity.class);
        wallet.findViewById(R.id.ll_order).performClick();
        CouponOrderActivity orders = next(wallet, CouponOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.mViewpager);
        String[] status = {"待返", "返现", "退款"};
        String[] paid = {"30.90", "29.90", "49.00"};
        String[] fee = {"返：￥1.38", "返：￥2.40", "返：￥4.83"};
        for (int i = 0; i < 3; i++) {
            // Switching without animation and then idling lets the page's fragment create its view
            // before it is read.
            pager.setCurrentItem(i, false);
            idle();
            RecyclerView list = ((CouponOrderActivity.CouponOrderAdapter) pager.getAdapter()).getItem(i)
                    .getView().findViewById(R.id.homerecycyleview);
            // Each status tab holds exactly one order, the one created with that status.
            assertEquals(1, loadMore(list));
            android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(titles[i], text(row, R.id.tvTitle));
            assertEquals(status[i], text(row, R.id.tv_coupon));
            assertEquals(paid[i], text(row, R.id.tv_currPrice));
            assertEquals(fee[i], text(row, R.id.tv_giftfee));
            String title = titles[i];
            // Order number and time are set by the server, so they are read from the stored order
            // matching the title and owner.
            ExpressServer.CouponOrder o = server.couponOrders().stream().filter(x -> x.title.equals(title) && x.owner == uid).findFirst().get();
            assertEquals("订单号：" + o.tradeId, text(row, R.id.tvPrice));
            assertEquals("下单时间：" + o.createTime, text(row, R.id.tvVolume));
        }

        // with no network a refresh stops its spinner
        refreshOffline(((CouponOrderActivity.CouponOrderAdapter) pager.getAdapter()).getItem(2)
                .getView().findViewById(R.id.mswipeRefreshLayout));
    }
}
