/*
 * Shows the coupons of one goods type in a pull-to-refresh list with load-more. The goods type
 * comes from the arguments set by newInstance and is passed to every presenter call. The initial
 * load, refresh and load-more all return through setArticleDate. Tapping a row stores the coupon,
 * shows a loading dialog and requests a share token. getPwdSucceed then closes that dialog and
 * opens one showing the prices and the token, whose button launches the Taobao app if it is
 * installed.
 */
package com.qy13.express.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.TbkCoupon;
import com.qy13.express.customview.CustomTPwdDialog;
import com.qy13.express.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<CouponListPresenter> implements CouponListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The coupon tapped last. getPwdSucceed reads its title and prices, so it must be set before
     * the token request returns.
     */
    TbkCoupon mCoupon = null;
    private static final String GOODSTYPE = "goodsType";
    private int goodsType;

    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    private CouponListAdapter marticleAdapter;
    private List<TbkCoupon> marticleitm = new ArrayList<>();
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_couponlist;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {

        // The arguments must hold the goods type, so instances should come from newInstance;
        // without arguments this line throws NullPointerException.
        goodsType = getArguments().getInt(GOODSTYPE);
        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before the first request below, because setArticleDate writes
        // straight into it.
        marticleAdapter = new CouponListAdapter(R.layout.item_coupon, marticleitm);
        mrecyclerView.setAdapter(marticleAdapter);
        marticleAdapter.setOnLoadMoreListener(this);
        marticleAdapter.setOnItemClickListener(this);
        mPresenter.getTbkCouponItem(goodsType);
    }

    @Override
    protected void bindEvents(View view) {

    }

    public static CouponListFragment newInstance(int goodsType) {
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt(GOODSTYPE, goodsType);
        couponListFragment.setArguments(args);
        return couponListFragment;
    }

    @Override
    public void setArticleDate(List<TbkCoupon> data, int type) {
        // Type 0 also stops the refresh spinner and hides loading; type 1 only appends and ends
        // load-more, for good when the page is empty. Any other type is ignored.
        if (type == 0) {
            marticleAdapter.setNewData(data);
            mswipeRefreshLayout.setRefreshing(false);
            marticleAdapter.loadMoreComplete();
            hideLoading();
        } else if (type == 1) {
            marticleAdapter.addData(data);
            marticleAdapter.loadMoreComplete();
            // An empty page is the end of the list.
            marticleAdapter.setEnableLoadMore(!data.isEmpty());
        }
    }

    @Override
    public void getPwdSucceed(String pwd) {
        // setResult(true) puts the loading dialog into its success state before it is dismissed.
        loadingDialog.setResult(true).dismiss();

        // The price after the coupon is the parsed final price minus the coupon amount, so "30.00"
        // minus 10 gives 20.00. The token is appended last.
        String info = mCoupon.getTitle() +
                "\n商品原价：￥" + mCoupon.getZkFinalPrice() +
                "\n券后价格：￥" + String.format("%.2f", (Double.parseDouble(mCoupon.getZkFinalPrice()) - mCoupon.getCouponAmount())) +
                "\n优惠券：￥" + mCoupon.getCouponAmount() +
                "\n淘口令：" + pwd;
        CustomTPwdDialog tfbDialog = new CustomTPwdDialog(getActivity());
        tfbDialog.setmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.checkApkExist(getContext(), "com.taobao.taobao")) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                    // If startActivity throws for any reason, the user is told the installed app
                    // is missing or does not support this.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("未安装手淘或安装的版本不支持");
                    }
                } else {
                    ToastUtils.showShort("本机未安装淘宝");
                }

            }
        });
        tfbDialog.setmCommission(String.format("%.2f", mCoupon.getGiftFee()));
        tfbDialog.setInfo(info);
        // The corner radius of 5 and the 260 by 210 dp size are converted to pixels for the screen
        // density before the dialog is created.
        tfbDialog.setDialogCornersRadius(5f)//圆角半径
                .setDialogHeight((int) Util.dp2px(getActivity(), 210))//高
                .setDialogWidth((int) Util.dp2px(getActivity(), 260))//宽
                .create()
                .show();
    }

    @Override
    public void showFaild(String msg) {
        // A failed token request puts the loading dialog into its error state, a failed list
        // request ends the refresh and load-more, before the message is toasted.
        if (loadingDialog != null) {
            loadingDialog.setResult(false).dismiss();
        }
        mswipeRefreshLayout.setRefreshing(false);
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter advances its own page counter, so the fragment passes only the goods type.
        mPresenter.loadMore(goodsType);
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh(goodsType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which holds every page loaded so far.
        TbkCoupon article = marticleAdapter.getData().get(position);
        mCoupon = article;
        if (mCoupon != null) {
            // Each tap builds a new loading dialog and stores it in the field that getPwdSucceed
            // and showFaild close.
            loadingDialog = new LoadingDialog(getActivity())
                    .setLoadText("拉取中...")
                    .setErrorText("拉取失败")
                    .setSuccessText("拉取成功");
            loadingDialog.show();
            mPresenter.getTPWD(article);
        } else {
            ToastUtils.showShort("没有优惠券！");
        }
    }
}
