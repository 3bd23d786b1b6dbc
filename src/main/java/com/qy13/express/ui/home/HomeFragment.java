/*
 * Starts a refresh as soon as the view is set up and checks for an app update if enabled. A
 * refresh shows the local saved-phone count at once and asks the presenter for server data. That
 * data arrives in setInitData, which fills the counters and banner, posts the unread-reply badge
 * and saves the user. Taps open the matching screens, a scan result fills the search box, and
 * HomeDataEvent messages toggle the inbound entry, mark replies read and refresh again.
 */
package com.qy13.express.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.necer.ndialog.ConfirmDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.HomeData;
import com.qy13.express.bean.UpdateInfo;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.component.UpdataService;
import com.qy13.express.event.BadgeEvent;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.event.LoginEvent;
import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.message.MessageActivity;
import com.qy13.express.ui.reply.ReplyActivity;
import com.qy13.express.ui.sendmsg.PhoneService;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.ui.sendmsg.ScanPhoneNuActivity;
import com.qy13.express.ui.sendmsg.SendMsgActivity;
import com.qy13.express.utils.constants.Constants;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import javax.inject.Inject;

import butterknife.BindView;

/**
 * 首页：今日数据、广告、各功能入口
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Source of the saved-phone count that mTVSave shows on each refresh.
     */
    @Inject
    PhoneService mPhoneService;
    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.iv_share_redpack)
    ImageView mIvRedpack;
    @BindView(R.id.tv_home_sendall)
    TextView mTVSendAll;
    @BindView(R.id.tv_home_unpickup)
    TextView mTVSendUnpickup;
    @BindView(R.id.tv_home_sendfailed)
    TextView mTVSendFailed;
    @BindView(R.id.tv_home_save)
    TextView mTVSave;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_scan)
    ImageView mIVScan;
    @BindView(R.id.searchiv)
    ImageView mIVSearch;
    @BindView(R.id.searchet)
    EditText mEtNum;
    @BindView(R.id.tv_home_menu_inbound)
    TextView mTVHomeMenuInbound;
    @BindView(R.id.home_menu_reply)
    ImageButton mIBUserReply;
    @BindView(R.id.ll_home_charge)
    LinearLayout mTVCharge;
    @BindView(R.id.ll_home_scan)
    LinearLayout mLLScan;
    @BindView(R.id.ll_home_sendmsg)
    LinearLayout mLLSendMsg;
    @BindView(R.id.ll_home_inbound)
    LinearLayout mLLInbound;
    @BindView(R.id.ll_home_userreply)
    LinearLayout mLLReplyMsg;
    @BindView(R.id.ll_home_searchmsg)
    LinearLayout mLLSearchMsg;
    @BindView(R.id.ll_home_more)
    LinearLayout mLLMore;
    @BindView(R.id.ll_send_success)
    LinearLayout mLLSendSuccess;
    @BindView(R.id.ll_send_unknown)
    LinearLayout mLLSendUnknow;
    @BindView(R.id.ll_send_failed)
    LinearLayout mLLSendFailed;
    @BindView(R.id.save_today)
    LinearLayout mLLSave;
    @BindView(R.id.ll_home_consult)
    LinearLayout mLLConsult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInjector() {
        // Supplies mPhoneService and the presenter; initView already calls onRefresh, which uses
        // both, so this injection has to come first.
        mFragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so HomeDataEvent posts reach the fragment
        // even while it is off screen; it must stay paired with the single unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.maincolor));
        mBanner.setIndicator(new CircleIndicator(getContext()));
        showInbound();
        // The spinner is switched on by hand because calling onRefresh directly does not show it;
        // setInitData or showFaild switches it off.
        mswipeRefreshLayout.setRefreshing(true);
        onRefresh();
        // The update check runs only when the config preference enableAutoupdate is true; a
        // missing key reads as false.
        if (SPUtils.getInstance("config").getBoolean("enableAutoupdate")) {
            mPresenter.checkUpdate();
        }
    }

    @Override
    protected void bindEvents(View view) {
        mLLSendMsg.setOnClickListener(this);
        mLLScan.setOnClickListener(this);
        mLLReplyMsg.setOnClickListener(this);
        mIBUserReply.setOnClickListener(this);
        mTVCharge.setOnClickListener(this);
        mLLSendSuccess.setOnClickListener(this);
        mLLSendUnknow.setOnClickListener(this);
        mLLSendFailed.setOnClickListener(this);
        mLLSearchMsg.setOnClickListener(this);
        mIVScan.setOnClickListener(this);
        mIVSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_sendmsg:
                startActivity(SendMsgActivity.newIntent(getContext()));
                break;
            case R.id.ll_home_scan:
                startActivity(ScanPhoneNuActivity.newIntent(getContext()));
                break;
            // These fall-through cases share one action: the reply row and the reply icon both
            // open ReplyActivity.
            case R.id.ll_home_userreply:
            case R.id.home_menu_reply:
                startActivity(ReplyActivity.newIntent(getContext()));
                break;
            case R.id.ll_home_charge:
                startActivity(ChargeActivity.newIntent(getContext()));
                break;
            case R.id.ll_send_success:
            case R.id.ll_home_searchmsg:
                // MessageActivity takes two ints: the success tile and the search row pass 0, 0,
                // the unknown tile passes 1, 1, and the failed tile passes 3, 0.
                startActivity(MessageActivity.newIntent(getContext(), 0, 0));
                break;
            case R.id.ll_send_unknown:
                startActivity(MessageActivity.newIntent(getContext(), 1, 1));
                break;
            case R.id.ll_send_failed:
                startActivity(MessageActivity.newIntent(getContext(), 3, 0));
                break;
            case R.id.home_scan:
                // Request code 111 is matched in onActivityResult, together with result code 110,
                // to receive the scanned number.
                startActivityForResult(ScanActivity.newIntent(getActivity(), 4, ""), 111);
                break;
            case R.id.searchiv:
                // Searching opens the same 0, 0 list and adds the typed text, which may be empty,
                // as the nu extra.
                startActivity(MessageActivity.newIntent(getContext(), 0, 0).putExtra("nu", mEtNum.getText().toString()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 110 result for request 111 is used; any other outcome, such as a cancel with
        // result 0, leaves the search box unchanged.
        if (resultCode == 110 && requestCode == 111) {
            mEtNum.setText(data.getStringExtra("nu"));
        }
    }

    @Override
    public void onRefresh() {
        // The saved count is shown right away from local storage, while the server counters wait
        // for the presenter's answer.
        mTVSave.setText(String.valueOf(mPhoneService.getAllTmplPhones().size()));
        mPresenter.refresh();
    }

    @Override
    public void setInitData(HomeData data) {
        // Stopping the spinner here and in showFaild covers both the data reply and the failure
        // reply.
        mswipeRefreshLayout.setRefreshing(false);
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        mTVSendAll.setText(String.valueOf(data.getSendAll()));
        mTVSendUnpickup.setText(String.valueOf(data.getUnPickup()));
        mTVSendFailed.setText(String.valueOf(data.getSendFailed()));
        // With no banner list, the previous adapter and images stay as they were.
        if (data.getBanners() != null) {
            mBanner.setAdapter(new BannerImageAdapter<HomeData.BannerBean>(data.getBanners()) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeData.BannerBean banner, int position, int size) {
                    Glide.with(holder.imageView).load(banner.getImg()).into(holder.imageView);
                }
            });
        }
        // The badge is posted on every data reply, so subscribers get the latest unread-reply
        // count as text; for example 3 becomes "3".
        EventBus.getDefault().post(new BadgeEvent(String.valueOf(data.getUnReadReply())));
        if (data.getUser() != null) {
            // A non-null user is saved before LoginEvent is posted, so subscribers that read the
            // stored user see the new data.
            new UserAccountUtil(getContext()).saveUser(data.getUser());
            EventBus.getDefault().post(new LoginEvent("刷新用户"));
        }
    }

    @Override
    public void needUpdate(final UpdateInfo info) {
        new ConfirmDialog(getContext()).setMessage(info.getVersioninfo())
                .setTtitle("有新版本")
                .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When isforce equals 1, cancelling ends the whole process through
                        // System.exit(0); for any other value this handler does nothing more.
                        if (info.getIsforce() == 1) {
                            System.exit(0);
                        }
                    }
                })
                .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts UpdataService with the download URL under
                        // Constants.APK_URL; the fragment neither waits for nor observes the
                        // result.
                        getContext().startService(new Intent(getContext(), UpdataService.class)
                                .putExtra(Constants.APK_URL, info.getUrl()));
                    }
                })
                .setCancelable(false).create().show();
    }

    @Override
    public void readAllFailed() {
        ToastUtils.showShort("标记已读失败");
    }

    @Override
    public void showFaild(String msg) {
        // Stops the spinner before the base class reports the message, so a failed refresh does
        // not leave it spinning.
        mswipeRefreshLayout.setRefreshing(false);
        super.showFaild(msg);
    }

    /**
     * Runs on the main thread because it touches views and the presenter; every message, known or
     * not, ends in a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeDataEvent event) {
        // The literal texts must match what posters send exactly, and calling equals on the
        // literal also tolerates a null message.
        if ("开启入库".equals(event.getMessage())) {
            showInbound();
        } else if ("回复查看".equals(event.getMessage())) {
            // 看过回复后全部标为已读
            mPresenter.readReply();
        }
        onRefresh();
    }

    /**
     * 设置中开启入库提醒时显示入库入口
     */
    private void showInbound() {
        // Reads enableInbound on each call, so the inbound row and the menu text always share one
        // visibility; GONE also frees their layout space.
        int visibility = SPUtils.getInstance("config").getBoolean("enableInbound") ? View.VISIBLE : View.GONE;
        mLLInbound.setVisibility(visibility);
        mTVHomeMenuInbound.setVisibility(visibility);
    }
}
