/*
 * Hosts a two-tab pager of query screens: a message list first and a pickup list second. The
 * launching intent carries status and method. Status becomes the orderType of both fragments, and
 * method picks the tab shown first and which of the two fragments loads data on creation.
 * newIntent builds that intent. initView must read the extras before the adapter is built, because
 * the adapter constructor reads status and method from the activity.
 */
package com.qy13.express.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    static final String STATUS = "status";
    static final String METHOD = "method";
    private MessageAdapter mprojectAdapter;
    /**
     * Defaults to 0 when the extra is absent and is passed on as each fragment's orderType.
     */
    int status = 0;
    /**
     * Tab index to open: 0 selects the message list and 1 the pickup list; the same value decides
     * which fragment gets autoRefresh true.
     */
    int method =0;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        status = intent.getIntExtra(STATUS, 0);
        method = intent.getIntExtra(METHOD, 0);
        List<Integer> menuids = new ArrayList<>();
        menuids.add(1);
        menuids.add(2);

        List<String> ls = new ArrayList<>();
        ls.add("短信查询");
        ls.add("取件查询");
        mprojectAdapter = new MessageAdapter(getSupportFragmentManager(), ls, menuids);
        mViewpager.setAdapter(mprojectAdapter);
        mViewpager.setOffscreenPageLimit(1);
        // Opens the requested tab directly without a scroll animation; for example, method 1 opens
        // the pickup list.
        mViewpager.setCurrentItem(method,false);
        mTabLayout.setupWithViewPager(mViewpager, true);
    }


    @Override
    protected void bindEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initInjector() {

    }


    public static Intent newIntent(Context packageContext, int status,int method) {
        Intent i = new Intent(packageContext, MessageActivity.class);
        i.putExtra(STATUS, status);
        i.putExtra(METHOD, method);
        return i;
    }

    /**
     * Inner and non-static so it can read the activity's status and method while creating the two
     * fragments.
     */
    public class MessageAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> articleFragments = new ArrayList<>();
        private List<String> titles;
        private List<Integer> ids;

        public MessageAdapter(FragmentManager fm, List<String> titles, List<Integer> ids) {
            super(fm);
            this.titles = titles;
            this.ids = ids;
            // Both fragments are built once here and returned by getItem; only the one whose index
            // equals method is told to load on start.
            articleFragments.add(MessageListFragment.newInstance(status,method==0));
            articleFragments.add(PickupListFragment.newInstance(status, method==1));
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
            // The page count follows the title list, so titles and the fragment list must stay the
            // same length, two here.
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever the
            // adapter is notified, so pages are rebuilt.
            return POSITION_NONE;
        }
    }
}
