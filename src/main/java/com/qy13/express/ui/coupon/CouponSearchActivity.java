/*
 * Shows a searchable, sortable list of coupon items and, on tapping an item, fetches a share token
 * and displays it in a dialog. The search box, the coupon-only switch and the four sort labels
 * each update one query field (kw, hasCoupon or order) and then call onRefresh. The presenter
 * resets to page 1 and calls back into setArticleDate with type 0. Scrolling to the end calls
 * onLoadMoreRequested, which appends pages through type 1. An item tap stores the item in mCoupon,
 * shows loadingDialog and asks for a token. getPwdSucceed or showFaild then closes that dialog.
 */
package com.qy13.express.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.necer.ndialog.Util;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.TbkCoupon;
import com.qy13.express.customview.CustomTPwdDialog;
import com.qy13.express.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of CouponSearchContract and as its own listener for pull-to-refresh,
 * adapter load-more and item clicks.
 */
public class CouponSearchActivity extends BaseActivity<CouponSearchPresenter> implements CouponSearchContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;

    private CouponListAdapter marticleAdapter;
    /**
     * Backing list handed to the adapter once in initView; later updates go through setNewData and
     * addData on the adapter.
     */
    private List<TbkCoupon> marticleitm = new ArrayList<>();
    private String kw; // 关键字
    /**
     * Extra key shared by newIntent, which writes the keyword, and initView, which reads it back.
     */
    private static final String KW = "kw";
    @BindView(R.id.searchiv)
    ImageView mIvSearch;    // 搜索按钮
    @BindView(R.id.searchet)
    EditText mEtKW; // 关键字
    @BindView(R.id.sb_default)
    SwitchButton mSbCoupon; // 只看优惠券
    @BindView(R.id.tv_volume)
    TextView mTvVolume; // 销量
    @BindView(R.id.tv_price)
    TextView mTvPrice;  // 价格
    @BindView(R.id.tv_commissionrate)
    TextView mTvCommissionrate; // 佣金
    @BindView(R.id.tv_common)
    TextView mTvCommon; // 综合

    /**
     * Created anew on each item tap and kept afterwards, so showFaild can close it when a token
     * request fails.
     */
    LoadingDialog loadingDialog;

    int order = 4;  // 排序 1=综合 2=佣金比率 3=价格 4=成交量
    boolean hasCoupon = false;  // 是否有优惠券
    /**
     * Written by onItemClick and read by getPwdSucceed, so the token dialog describes the item
     * that was tapped last.
     */
    TbkCoupon mCoupon = null;   // 选中的item

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_search;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Null when the activity is started without the extra; the null is passed on to the first
        // request unchanged.
        kw = getIntent().getStringExtra(KW);
        mEtKW.setText(kw);

        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mrecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        // The adapter is built around marticleitm, so its data starts as the same empty list.
        mrecyclerView.setAdapter(marticleAdapter = new CouponListAdapter(R.layout.item_coupon, marticleitm));
        marticleAdapter.setOnLoadMoreListener(this);
        marticleAdapter.setOnItemClickListener(this);

        // 默认成交量排序
        mTvVolume.setTextColor(ContextCompat.getColor(this, R.color.maincolor));

        // First load, with order 4 (volume) and hasCoupon false to match the highlighted label and
        // the switch's initial state; the presenter starts with page 1 in refresh mode.
        mPresenter.getTbkCouponItem(1, kw, order, hasCoupon);
    }

    @Override
    protected void bindEvents() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(mEtKW.getText().toString());
            }
        });
        mEtKW.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    doSearch(v.getText().toString());
                    return true;
                }else {
                    return false;
                }
            }
        });
        mSbCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the switch reloads from page 1 with the new filter, keeping the current
                // keyword and sort.
                hasCoupon = isChecked;
                onRefresh();
            }
        });
        mTvVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort label sets its order code, then reloads through initSeletedSort. For
                // example, tapping price sends order 3.
                order = 4;
                initSeletedSort(mTvVolume);
            }
        });
        mTvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 3;
                initSeletedSort(mTvPrice);
            }
        });
        mTvCommissionrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 2;
                initSeletedSort(mTvCommissionrate);
            }
        });
        mTvCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 1;
                initSeletedSort(mTvCommon);
            }
        });
    }

    /**
     * Greys out all four sort labels, then colours only the tapped one, so exactly one label is
     * highlighted. It then reloads from page 1 with the order the caller just set.
     */
    private void initSeletedSort(TextView tv){
        mTvCommon.setTextColor(ContextCompat.getColor(this, R.color.darkgraycolor));
        mTvCommissionrate.setTextColor(ContextCompat.getColor(this, R.color.darkgraycolor));
        mTvPrice.setTextColor(ContextCompat.getColor(this, R.color.darkgraycolor));
        mTvVolume.setTextColor(ContextCompat.getColor(this, R.color.darkgraycolor));
        tv.setTextColor(ContextCompat.getColor(this, R.color.maincolor));
        onRefresh();
    }

    /**
     * 执行搜索功能
     */
    private void doSearch(String keyWord){
        // An empty or null keyword only shows a toast; kw keeps its previous value and nothing is
        // reloaded.
        if (TextUtils.isEmpty(keyWord)){
            ToastUtils.showShort("请输入要查询的商品关键字！");
            return;
        }
        this.kw = keyWord;
        onRefresh();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0,0);
    }

    /**
     * Builds the intent that opens this screen with kw as its starting keyword, which initView
     * puts into the search box.
     */
    public static Intent newIntent(Context context, String kw) {
        Intent intent = new Intent(context, CouponSearchActivity.class);
        intent.putExtra(KW, kw);
        return intent;
    }

    @Override
    public void setArticleDate(List<TbkCoupon> list, int type) {
        // Type 0 is a refresh: the list is replaced and the pull-to-refresh spinner is stopped.
        // Type 1 is a further page: it is appended, and load-more is turned off once a page comes
        // back empty.
        if (type == 0) {
            marticleAdapter.setNewData(list);
            mswipeRefreshLayout.setRefreshing(false);
            marticleAdapter.loadMoreComplete();
            // Hides the base loading indicator; only refresh results call it.
            hideLoading();
        } else if (type == 1) {
            marticleAdapter.addData(list);
            marticleAdapter.loadMoreComplete();
            // An empty page is the end of the list.
            marticleAdapter.setEnableLoadMore(!list.isEmpty());
        }
    }

    @Override
    public void getPwdSucceed(String token) {
        loadingDialog.setResult(true).dismiss();
        // Builds the dialog text from the tapped item. For example, a final price of "19.90" with
        // a coupon amount of 5 gives an after-coupon price of "14.90". The final-price string must
        // parse as a double for this to work.
        String mInfo = mCoupon.getTitle()+"\n商品原价：￥"+mCoupon.getZkFinalPrice()+"\n券后价格：￥"+String.format("%.2f",Double.parseDouble(mCoupon.getZkFinalPrice()) - mCoupon.getCouponAmount())+"\n优惠券：￥"+mCoupon.getCouponAmount()+"\n淘口令："+token;
        CustomTPwdDialog dialog = new CustomTPwdDialog(CouponSearchActivity.this);
        dialog.setmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app with the fixed package name only if it is installed; a failure to
                // start it shows a toast instead of ending the screen.
                if (CommonUtil.checkApkExist(CouponSearchActivity.this, "com.taobao.taobao")){
                    Intent intent = null;
                    PackageManager pm = getPackageManager();
                    intent = pm.getLaunchIntentForPackage("com.taobao.taobao");
                    try{
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtils.showShort("未安装手淘或安装的版本不支持");
                    }
                }else {
                    ToastUtils.showShort("本机未安装淘宝");
                }
            }
        });
        // The dialog shows the item's gift fee as its commission, formatted to two decimals.
        dialog.setmCommission(String.format("%.2f",mCoupon.getGiftFee()));
        dialog.setInfo(mInfo);
        dialog.setDialogCornersRadius(5)
                .setDialogHeight((int) Util.dp2px(CouponSearchActivity.this, 210))
                .setDialogWidth((int) Util.dp2px(CouponSearchActivity.this, 260))
                .create().show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Always passes 1 as mid. The presenter has already advanced its own page counter before
        // sending the request.
        mPresenter.loadMore(1, kw, order, hasCoupon);
    }

    @Override
    public void onRefresh() {
        // Shared entry point for the swipe gesture, the switch, the sort labels and doSearch; each
        // reload starts again from page 1 with the current kw, order and hasCoupon.
        mPresenter.refresh(1, kw, order, hasCoupon);
    }

    @Override
    public void showFaild(String msg) {
        // A failed token request ends the loadingDialog created in onItemClick, a failed list
        // request ends the refresh and load-more.
        if (loadingDialog != null) {
            loadingDialog.setResult(false).dismiss();
        }
        mswipeRefreshLayout.setRefreshing(false);
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter's click callback, so it indexes the adapter's
        // current data.
        TbkCoupon coupon = marticleAdapter.getData().get(position);
        mCoupon = coupon;
        if (coupon != null){
            // A fresh dialog is shown before the token request. getPwdSucceed marks it successful
            // and showFaild marks it failed, and each then dismisses it.
            loadingDialog = new LoadingDialog(this)
                    .setLoadText("拉取中...")
                    .setErrorText("拉取失败")
                    .setSuccessText("拉取成功");
            loadingDialog.show();
            mPresenter.getTPWD(coupon);
        }else {
            ToastUtils.showShort("没有优惠券！");
        }
    }
}
