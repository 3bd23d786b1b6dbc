/*
 * Shows one order type's coupon orders in a list with pull-to-refresh and load-more. initView
 * reads the order type from the arguments, wires the swipe layout, list and adapter, and asks the
 * injected presenter for the first page. Swipe and scroll callbacks forward to refresh and
 * loadMore. The presenter answers through setArticleDate or showFaild, which also stop the
 * spinners.
 */
package com.qy13.express.ui.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.CouponOrder;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderListFragment extends BaseFragment<CouponOrderListPresenter> implements CouponOrderListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;

    private static final String ORDERTYPE = "orderType";
    private List<CouponOrder> marticleitm = new ArrayList<CouponOrder>();
    private CouponOrderListAdapter marticleAdapter;
    private int orderType;


    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // The arguments come from newInstance, so the fragment must be created through it for the
        // order type to be present.
        orderType = getArguments().getInt(ORDERTYPE);
        //设置下拉刷新按钮和刷新监听
        mswipeRefreshLayout.setOnRefreshListener(this);
        //设置下拉刷新按钮的颜色
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        //设置布局管理器
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //创建适配器
        marticleAdapter = new CouponOrderListAdapter(R.layout.item_coupon, marticleitm);
        mrecyclerView.setAdapter(marticleAdapter);
        //设置加载更多监听
        marticleAdapter.setOnLoadMoreListener(this);
        //网络获取数据
        mPresenter.getTbkCouponItem(orderType);
    }

    @Override
    protected void bindEvents(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_couponorderlist;
    }

    public static CouponOrderListFragment newInstance(int orderType) {
        Bundle args = new Bundle();
        CouponOrderListFragment fragment = new CouponOrderListFragment();
        fragment.setArguments(args);
        args.putInt(ORDERTYPE, orderType);
        return fragment;
    }

    @Override
    public void setArticleDate(List<CouponOrder> articleItem, int code) {

        // Code 0 replaces all rows, ends the refresh spinner and hides loading. Code 1 appends and
        // only ends the load-more footer. Any other code is ignored.
        if (code == 0) {
            marticleAdapter.setNewData(articleItem);
            mswipeRefreshLayout.setRefreshing(false);
            marticleAdapter.loadMoreComplete();
            hideLoading();
        } else if (code == 1) {
            marticleAdapter.addData(articleItem);
            marticleAdapter.loadMoreComplete();
        }

    }

    @Override
    public void showFaild(String s) {
        mswipeRefreshLayout.setRefreshing(false);
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(s);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore(orderType);
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh(orderType);
    }
}
