/*
 * Personal center screen that shows the saved user's phone, balance, free count and message count,
 * and opens related screens from its menu. loadData reads the user through UserAccountUtil when
 * the view is built and again on every LoginEvent delivered on the main thread. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. The fragment itself is the
 * click listener for the eight menu views, mapping each id to an intent and starting it.
 */
package com.qy13.express.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.event.LoginEvent;
import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.order.WalletActivity;
import com.qy13.express.ui.settings.SettingsActivity;
import com.qy13.express.ui.webcontent.WebcontentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_todayleft)
    TextView mTvTodayLeft;

    @BindView(R.id.text_msgNum)
    TextView mTvMsgNum;

    @BindView(R.id.me_menu_settings)
    LinearLayout mLLMenuSettings;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.me_menu_spread)
    LinearLayout mLLMenuSpread;

    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.me_tv_charge)
    TextView mTvCharge;

    @BindView(R.id.me_menu_aboutus)
    LinearLayout mLLMenuAboutus;

    @BindView(R.id.me_menu_intro)
    LinearLayout mLLMenuIntro;

    @BindView(R.id.me_menu_fans)
    LinearLayout mLLMenuFans;
    @BindView(R.id.me_menu_wallet)
    LinearLayout mLLMenuWallet;
    @BindView(R.id.me_menu_feedback)
    LinearLayout mLLMenuFeedback;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(View view) {
        loadData();
    }

    /**
     * With no saved user only the account and balance are reset; the free-count and message-count
     * views keep whatever they showed before.
     */
    private void loadData() {
        UserAccountUtil userAccount = new UserAccountUtil(getActivity());
        if (userAccount.getUser() != null) {
            mTvAccount.setText("账号：" + userAccount.getUser().getPhone());
            // The stored balance string is divided by 1000 for display: "5000" is shown as 5.0.
            // The balance must be numeric, or parseDouble throws.
            mTvBalance.setText("余额：￥" + (Double.parseDouble(userAccount.getUser().getBalance()) / 1000.0));
            mTvTodayLeft.setText("今日免费：" + userAccount.getUser().getGiftCount() + "条");
            // The count is the balance split into 50-unit messages (￥0.05 each), rounded down, plus
            // giftCount. Example: "5000" gives 5000 / 50 = 100, and with giftCount 3 the text is
            // "103条".
            mTvMsgNum.setText(((int) (Double.parseDouble(userAccount.getUser().getBalance()) / 50) + userAccount.getUser().getGiftCount()) + "条");


            // A negative gift count hides the free-today line; zero or more shows it.
            if (userAccount.getUser().getGiftCount() < 0) {
                mTvTodayLeft.setVisibility(View.GONE);
            } else {
                mTvTodayLeft.setVisibility(View.VISIBLE);
            }
        } else {
            mTvAccount.setText("账号：");
            mTvBalance.setText("余额：￥" + 0);
        }
    }

    /**
     * Reloads whenever a LoginEvent is posted; MAIN delivery is needed because loadData sets view
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent event) {
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops holding the fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindEvents(View view) {
        mLLMenuAboutus.setOnClickListener(this);
        mLLMenuIntro.setOnClickListener(this);
        mLLMenuSpread.setOnClickListener(this);
        mLLMenuSettings.setOnClickListener(this);
        mLLMenuFans.setOnClickListener(this);
        mLLMenuFeedback.setOnClickListener(this);
        mTvCharge.setOnClickListener(this);
        mLLMenuWallet.setOnClickListener(this);
    }

    public MeFragment() {
    }

    /**
     * Arguments are an empty bundle; nothing in the fragment reads them.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id not listed below, so such a click starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.me_tv_charge:
                intent = ChargeActivity.newIntent(getContext());
                break;
            case R.id.me_menu_feedback:
                intent = FeedbackActivity.newIntent(getContext());
                break;
            case R.id.me_menu_wallet:

                intent = WalletActivity.newIntent(getContext());
                break;
            case R.id.me_menu_fans:
                intent = SpreadActivity.newIntent(getContext());
                break;
            case R.id.me_menu_spread:
                // The promo-code page gets ?id= and the user id only when a user is saved;
                // otherwise the bare page opens.
                UserAccountUtil userAccount = new UserAccountUtil(getActivity());
                String id = "";
                if (userAccount.getUser() != null) {
                    id = "?id=" + userAccount.getUser().getId();
                }
                intent = WebcontentActivity.newIntent(getContext(), "https://app.example/express/mobile/home/qrcode" + id, "我的推广码", 1, true);

                break;
            case R.id.me_menu_settings:
                intent = SettingsActivity.newIntent(getContext());
                break;
            case R.id.me_menu_aboutus:
                intent = AboutActivity.newIntent(getContext());
                break;
            case R.id.me_menu_intro:
                intent = WebcontentActivity.newIntent(getContext(), "https://app.example/express/mobile/home/help", "新手帮助", 1, false);
                break;
        }
        if (intent != null) startActivity(intent);
    }
}
