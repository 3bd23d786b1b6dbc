/*
 * Tests the coupon tab and the keyword search screen. laidOut measures and lays out a list at 1080
 * px wide and a chosen height, so RecyclerView binds rows without a real window. loadMore lays the
 * list out very tall so the last row binds and the adapter asks for the next page, then returns
 * the new item count. tokenDialog taps a row and returns the dialog's text; failsOffline pairs an
 * offline refresh with a tap that must end in the failure dialog. On top of these the tests check
 * page counts, titles, sorting, copying to the clipboard, and opening an installed launcher
 * activity.
 */
package com.qy13.express.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chaychan.library.BottomBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class CouponFragmentTest extends AppTest {

    /** Lays out the list's first rows (all of them when tall), binding them. */
    public static RecyclerView laidOut(View root, int height) {
        // Only rows inside the laid-out height are bound, so 600 px binds just the first few rows
        // while 100000 px binds all of them.
        RecyclerView rv = root.findViewById(R.id.homerecycyleview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    private static RecyclerView laidOut(View root) {
        // 600 px is enough to bind row 0, the row that title and tokenDialog read.
        return laidOut(root, 600);
    }

    private static String title(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // call here would then throw.
        return text(rv.findViewHolderForAdapterPosition(position).itemView, R.id.tvTitle);
    }

    /** Binds the last row, as scrolling to it would: the adapter asks for the next page. */
    public static int loadMore(RecyclerView rv) {
        // The tall pass binds the last row, which triggers the next page; idle lets that page
        // arrive before the second, 600 px pass reads the count.
        laidOut(rv, 100000);
        idle();
        return laidOut(rv).getAdapter().getItemCount();
    }

    private static String tokenDialog(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return text(dialog(), R.id.et_info);
    }

    /**
     * Logs in, opens the main screen and selects bottom item 1, the coupon tab.
     */
    private static MainActivity couponTab() {
        login();
        MainActivity main = start(MainActivity.class);
        ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(1).performClick();
        idle();
        return main;
    }

    @Test
    public void materialTabsPageTheirCouponsAndATapGivesACopyableTokenThatOpensTaobao() throws Exception {
        MainActivity main = couponTab();
        View tab = tab(main, CouponFragment.class);
        TabLayout tabs = tab.findViewById(R.id.mTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("美食", tabs.getTabAt(1).getText().toString());
        ViewPager pager = tab.findViewById(R.id.mViewpager);
        CouponFragment.CouponAdapter pages = (CouponFragment.CouponAdapter) pager.getAdapter();
        RecyclerView first = laidOut(pages.getItem(0).getView());
        assertEquals(10, first.getAdapter().getItemCount());
        // The first page holds 10 items and one load-more adds 4, giving 14.
        assertEquals(14, loadMore(first));
        pager.setCurrentItem(1, false);
        idle();
        RecyclerView food = laidOut(pages.getItem(1).getView());
        // The second material tab reaches 4 items in all after its load-more.
        assertEquals(4, loadMore(food));
        assertEquals("坚果礼盒每日混合坚果750g", title(food, 0));

        String info = tokenDialog(first, 0);
        // Expects title, original price, price after the coupon, coupon value and an 11-character
        // token between ￥ signs; 59.90 minus the ￥20 coupon gives 39.90.
        assertTrue(info, info.matches("加厚保温杯316不锈钢大容量\n商品原价：￥59.90\n券后价格：￥39.90\n优惠券：￥20\n淘口令：￥\\w{11}￥"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("预计返￥3.12", text(dialog(), R.id.tv_commission));
        dialog.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        View open = dialog.findViewById(R.id.btn_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        // Before the target package exists, the open button only shows a toast.
        assertEquals("本机未安装淘宝", toast());

        // Installing the package and giving it a MAIN/LAUNCHER activity lets the package manager
        // resolve a launch intent, so the same button now starts that activity.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        pm.installPackage(taobao);
        ComponentName launcher = new ComponentName("com.taobao.taobao", "com.taobao.Welcome");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        open.performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());

        // with no network a refresh stops its spinner and a tap ends in the failure
        failsOffline(pages.getItem(0).getView().findViewById(R.id.mswipeRefreshLayout), first);
    }

    /**
     * The offline refresh must finish first; tapping row 0 afterwards has to end in the failure
     * dialog rather than a token.
     */
    private static void failsOffline(View swipe, RecyclerView rv) throws Exception {
        refreshOffline(swipe);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("拉取失败", dialogText());
    }

    @Test
    public void keywordSearchSortsFiltersRefreshesAndPages() throws Exception {
        MainActivity main = couponTab();
        View tab = tab(main, CouponFragment.class);
        tab.findViewById(R.id.searchiv).performClick();
        // An empty keyword only shows a toast and opens nothing; the search screen opens once text
        // is set.
        assertEquals("请输入要查询的商品关键字！", toast());
        ((EditText) tab.findViewById(R.id.searchet)).setText("快递");
        tab.findViewById(R.id.searchiv).performClick();
        CouponSearchActivity search = next(main, CouponSearchActivity.class);
        RecyclerView rv = laidOut(search.getWindow().getDecorView());
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("快递打包胶带加宽加厚6卷", title(rv, 0));
        // The second page adds a single item, taking 10 to 11.
        assertEquals(11, loadMore(rv));
        // the empty third page ends the list: no further page is asked for
        assertEquals(11, loadMore(rv));
        network(false);
        // The toast count is saved so the offline rebind below can be shown to raise no toast.
        int toasts = ShadowToast.shownToastCount();
        // scrolling back binds the last row again
        rv.getAdapter().notifyDataSetChanged();
        // Rebinding the last row offline neither adds rows nor shows a toast, because the list has
        // already reached its end.
        assertEquals(11, loadMore(rv));
        assertEquals(toasts, ShadowToast.shownToastCount());
        failsOffline(search.findViewById(R.id.mswipeRefreshLayout), rv);
        network(true);
        // Back online, a refresh starts again from the first page: 10 items instead of the 11 held
        // before.
        refresh(search.findViewById(R.id.mswipeRefreshLayout));
        assertEquals(10, laidOut(rv).getAdapter().getItemCount());

        search.findViewById(R.id.tv_price).performClick();
        idle();
        // Each sort control reloads the list, and a different first title shows the new order.
        assertEquals("快递袋加厚防水100个", title(laidOut(rv), 0));
        search.findViewById(R.id.tv_commissionrate).performClick();
        idle();
        assertEquals("快递面单打印机蓝牙便携", title(laidOut(rv), 0));
        search.findViewById(R.id.tv_volume).performClick();
        ((SwitchButton) search.findViewById(R.id.sb_default)).setChecked(true);
        idle();
        assertEquals(8, loadMore(rv));
        assertEquals("快递纸箱批发10个装", title(rv, 0));

        EditText kw = search.findViewById(R.id.searchet);
        kw.setText("坚果");
        // The keyboard's search action runs a new query with the edited text, replacing the list
        // with one result.
        kw.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, laidOut(rv).getAdapter().getItemCount());
        // 89.00 minus the ￥25 coupon gives 64.00.
        assertTrue(tokenDialog(rv, 0).startsWith("坚果礼盒每日混合坚果750g\n商品原价：￥89.00\n券后价格：￥64.00\n优惠券：￥25\n淘口令：￥"));
    }
}
