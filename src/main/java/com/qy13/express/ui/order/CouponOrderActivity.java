/*
 * Shows coupon orders in three swipeable tabs, each page a CouponOrderListFragment for one order
 * type, with tab titles taken from the name list. initView builds the parallel id and title lists
 * and hands them to the adapter, which creates every fragment up front, then links the TabLayout
 * to the ViewPager. Touches that no view handles are consumed by the activity.
 */
package com.qy13.express.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import butterknife.BindView;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderActivity extends BaseActivity {


    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    private CouponOrderAdapter mprojectAdapter;

    @Override
    protected void initInjector() {

    }


    @Override
    protected void initView() {
        // Order types 1, 2 and 3 line up by index with the three titles below. The two lists must
        // keep the same length and order, since titles set the page count while ids fill the
        // fragment list that getItem reads.
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(1);
        ids.add(2);
        ids.add(3);  //退款
        List<String> name = new ArrayList<String>();
        name.add("待返订单");
        name.add("返现订单");
        name.add("退款订单");  //退款
        mprojectAdapter = new CouponOrderAdapter(getSupportFragmentManager(), name, ids);
        mViewpager.setAdapter(mprojectAdapter);
        // Keeps one page on each side of the current one attached while the user swipes.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setCurrentItem(0, false);
        mTabLayout.setupWithViewPager(mViewpager, true);
    }
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CouponOrderActivity.class);
        return intent;
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_order;
    }

    //消费未被任何视图处理的触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }



    public class CouponOrderAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;
        private List<Integer> ids;
        /**
         * Built once in the constructor, so getItem returns the same fragment object for a
         * position each time it is asked.
         */
        private List<CouponOrderListFragment> articleFragments = new ArrayList<>();

        public CouponOrderAdapter(FragmentManager fm, List<String> titles, List<Integer> ids) {
            super(fm);
            this.titles = titles;
            this.ids = ids;
            for (int orderType : ids) {
                articleFragments.add(CouponOrderListFragment.newInstance(orderType));
            }
        }

        @Override
        public BaseFragment getItem(int position) {
            return articleFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its place, so pages are
            // rebuilt whenever notifyDataSetChanged is called.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
