/*
 * Screen that lists the users returned by the spread list request, with pull-to-refresh and paging
 * as the list scrolls. initView shows the stored account, wires the swipe layout and adapter, and
 * asks the presenter for the first page. Later refresh and load-more requests also go to the
 * presenter, which answers through setData or showFaild. The adapter starts on marticleitm until
 * setNewData replaces its list.
 */
package com.qy13.express.ui.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.User;
import com.qy13.express.bean.UserAccountUtil;

import java.util.ArrayList;
import java.util.List;

public class SpreadActivity extends BaseActivity<SpreadPresenter> implements SpreadContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SpreadAdapter marticleAdapter;

    private List<User> marticleitm = new ArrayList<>();

    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_fans)
    TextView mTvFans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spread;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        UserAccountUtil userUtil = new UserAccountUtil(this);
        // When no user is stored, the account line keeps its text from the layout.
        if (userUtil.getUser() != null) {
            mTvAccount.setText("账号：" + userUtil.getUser().getPhone());
        }
        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        marticleAdapter = new SpreadAdapter(R.layout.item_spread, marticleitm);
        mrecyclerView.setAdapter(marticleAdapter);
        marticleAdapter.setOnLoadMoreListener(this);

        // The presenter starts in refresh mode, so this first result arrives with tag 0.
        mPresenter.loadItems();

    }


    @Override
    protected void bindEvents() {

    }

    public static Intent newIntent(Context packageContext) {
        Intent i = new Intent(packageContext, SpreadActivity.class);
        return i;
    }


    @Override
    public void showFaild(String msg) {
        // Both the refresh spinner and the load-more footer are stopped, because the failure may
        // come from either kind of request.
        mswipeRefreshLayout.setRefreshing(false);
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(msg);
    }


    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void setData(List<User> mUsers, int tag, String count) {
        mTvFans.setText("徒弟数：" + count);
        if (tag == 0) {
            marticleAdapter.setNewData(mUsers);
            mswipeRefreshLayout.setRefreshing(false);
            marticleAdapter.loadMoreComplete();
            // hideLoading is called only for tag 0 results.
            hideLoading();
        } else if (tag == 1) {
            if (mUsers != null && mUsers.size() > 0) {
                marticleAdapter.addData(mUsers);
                marticleAdapter.loadMoreComplete();
            } else {
                ToastUtils.showShort("没有更多！");
                marticleAdapter.setEnableLoadMore(false);
            }
        }
    }
}
