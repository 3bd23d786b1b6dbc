/*
 * Lists selectable signs grouped under tags, with a vertical tab strip beside a RecyclerView and
 * pull-to-refresh. Opening the screen or pulling down calls the presenter's refresh, which answers
 * through showSignTags for tab names and showSigns for one group per tag, and every success or
 * failure callback stops the refresh spinner. Tabs and rows stay in step by position: tapping a
 * tab scrolls the list to the same index, and when scrolling stops the first visible row's index
 * selects the matching tab.
 */
package com.qy13.express.ui.tmpl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Sign;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    @BindView(R.id.vtl_navigation)
    VerticalTabLayout vtlSign;
    private SignAdapter mSignAdapter;
    private SignTagAdapter mSignTagAdapter;
    /**
     * Position of the first visible row, recorded each time scrolling comes to rest.
     */
    private int index;

    /**
     * Kept as a field because the scroll listener in bindEvents reads the first visible position
     * from it.
     */
    LinearLayoutManager mLinearLayoutManager;
    List<String> mTagsName = new ArrayList<>();
    List<Sign> mSigns = new ArrayList<>();

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty mSigns list; showSigns later swaps in the presenter's
        // grouped list.
        mSignAdapter = new SignAdapter(R.layout.item_sign_tabs, mSigns);
        mSignAdapter.openLoadAnimation();
        mrecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        mrecyclerView.setAdapter(mSignAdapter);
        // Starts the first load at once, without waiting for a pull gesture.
        onRefresh();
    }

    @Override
    protected void bindEvents() {
        vtlSign.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, final int position) {
                // Tab index equals row index because the presenter builds one Sign per tag in tag
                // order.
                SignActivity.this.mrecyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read only once the list is idle; for example, coming to rest with row 2 at
                    // the top selects tab 2.
                    index = mLinearLayoutManager.findFirstVisibleItemPosition();
                    vtlSign.setTabSelected(index);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SignActivity.class);
    }

    @Override
    public void loadSuccess() {
        mswipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void showFaild(String errorMessage) {
        mswipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void showSignTags(List<String> signTags) {
        mTagsName.clear();
        mTagsName.addAll(signTags);
        // A new SignTagAdapter is set on every refresh so the tab strip is rebuilt from the new
        // names.
        mSignTagAdapter = new SignTagAdapter(this, mTagsName);
        vtlSign.setTabAdapter(mSignTagAdapter);
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSigns(List<Sign> signList) {
        mSignAdapter.setNewData(signList);
        mswipeRefreshLayout.setRefreshing(false);
        mSignAdapter.loadMoreComplete();
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }
}
