/*
 * Hosts the coupon tabs and a keyword search box. On view setup it asks the presenter for
 * categories with id 1. The reply reaches setProjectData, which builds one CouponListFragment per
 * category in the pager and ties the tab strip to it. The search icon and the keyboard search
 * action both go through doSearch, which opens the search screen for a non-empty keyword.
 */
package com.qy13.express.ui.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.TbkMaterial;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment<CouponPresenter> implements CouponContract.View {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    private CouponAdapter mprojectAdapter;
    @BindView(R.id.searchet)
    EditText mEtKW;
    @BindView(R.id.searchiv)
    ImageView mIvSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // Category id 1 is fixed here, and the tabs stay empty until setProjectData is called
        // back.
        mPresenter.getProjectData(1);
    }

    @Override
    protected void bindEvents(View view) {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(mEtKW.getText().toString());
            }
        });
        mEtKW.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false lets the edit text
                // handle every other action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch(String kw) {
        // TextUtils.isEmpty catches only the empty string, so a keyword made of spaces still opens
        // the search screen.
        if (TextUtils.isEmpty(kw)) {
            ToastUtils.showShort("请输入要查询的商品关键字！");
            return;
        }
        startActivity(CouponSearchActivity.newIntent(getActivity(), kw));
        // Zero animation ids make the switch to the search screen happen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    public static CouponFragment newInstance() {
        CouponFragment couponFragment = new CouponFragment();
        Bundle args = new Bundle();
        couponFragment.setArguments(args);
        return couponFragment;
    }

    @Override
    public void setProjectData(List<TbkMaterial> data) {
        // Ids and titles are filled in the same loop, so index i of each list describes the same
        // category.
        List<Integer> ints = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (data.size() > 0) {
            for (TbkMaterial material : data) {
                ints.add(material.getMid());
                titles.add(material.getMname());
            }
        }
        // Each call builds a new adapter, so a repeated reply rebuilds every tab page.
        mprojectAdapter = new CouponAdapter(getChildFragmentManager(), titles, ints);
        mViewpager.setAdapter(mprojectAdapter);
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setCurrentItem(0, false);
        // With autoRefresh true, one tab is created per page title and the tabs are rebuilt when
        // the adapter's data changes.
        mTabLayout.setupWithViewPager(mViewpager, true);
    }

    /**
     * All pages are created up front in the constructor, one CouponListFragment per id, in id
     * order.
     */
    public class CouponAdapter extends FragmentStatePagerAdapter {

        private List<CouponListFragment> articleFragments = new ArrayList<>();
        private List<String> titles;
        private List<Integer> ids;

        public CouponAdapter(FragmentManager fm, List<String> titles, List<Integer> ids) {
            super(fm);
            this.titles = titles;
            this.ids = ids;
            for (int id : ids) {
                articleFragments.add(CouponListFragment.newInstance(id));
            }
        }

        @Override
        public BaseFragment getItem(int position) {
            return articleFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles while the pages come from ids, so the two lists must be
            // the same length.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its place, so
            // notifyDataSetChanged recreates every page.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
