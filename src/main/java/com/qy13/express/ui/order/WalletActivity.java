/*
 * Shows the user's account and wallet balance, lets the user pick a withdrawal amount of 30, 50 or
 * 100 and send it to the server, and opens the coupon order screen from the order row. The amount
 * lives in the money field, which the amount clicks set and the withdraw click reads. A withdrawal
 * shows a loading dialog. Success dismisses it and closes the activity, while failure reports the
 * error through showFaild on that same dialog.
 */
package com.qy13.express.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView mTVAccount;
    @BindView(R.id.tv_money)
    TextView mTVMoney;
    @BindView(R.id.ll_order)
    LinearLayout mLLOrder;
    @BindView(R.id.tv_money30)
    TextView mTVMoney30;
    @BindView(R.id.tv_money50)
    TextView mTVMoney50;
    @BindView(R.id.tv_money100)
    TextView mTVMoney100;
    @BindView(R.id.withdraw_btn)
    Button mBtnWithdraw;
    /**
     * Amount sent with the next withdrawal; it stays 30 until the user taps another amount option.
     */
    int money = 30;
    LoadingDialog loadingDialog;


    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        UserAccountUtil userAccountUtil = new UserAccountUtil(this);
        // Without a stored user, the account and balance labels keep the layout's text.
        if (userAccountUtil.getUser() != null) {
            mTVAccount.setText("账号：" + userAccountUtil.getUser().getPhone());
            // The wallet value is divided by 100 for display, so a stored 12345 shows as
            // 钱包：￥123.45.
            mTVMoney.setText("钱包：￥" + String.format("%.2f", userAccountUtil.getUser().getWallet() * 1.0 / 100));
        }

        mTVMoney30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = 30;
                initSelect(mTVMoney30);
            }
        });
        mTVMoney50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = 50;
                initSelect(mTVMoney50);
            }
        });
        mTVMoney100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = 100;
                initSelect(mTVMoney100);
            }
        });

        mBtnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each click and stored in the field, so showFaild always
                // reports on the dialog of the latest withdrawal.
                loadingDialog = new LoadingDialog(WalletActivity.this)
                        .setLoadText("提现中...")
                        .setErrorText("提现失败")
                        .setSuccessText("提现成功");
                loadingDialog.show();

                RetrofitManager.create(ApiServer.class)
                        .postWithdraw(money)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindToLife())
                        .subscribe(new Consumer<DataResponse>() {
                            @Override
                            public void accept(DataResponse response) throws Exception {
                                // errcode 0 is success: the dialog shows its success text and the
                                // activity closes. Any other code keeps the screen open and shows
                                // errmsg as the error text.
                                if (response.getErrcode() == 0) {
                                    loadingDialog.setResult(true).dismiss();
                                    finish();
                                } else {
                                    showFaild("" + response.getErrmsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showFaild(throwable.getMessage());
                            }
                        });
            }
        });

    }

    /**
     * Resets all three amount options to white, then colours only the tapped one, so exactly one
     * option looks selected after any tap.
     */
    private void initSelect(TextView view) {
        mTVMoney30.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        mTVMoney50.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        mTVMoney100.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        view.setBackgroundColor(ActivityCompat.getColor(this, R.color.chargeselectedcolor));
    }

    @Override
    public void showFaild(String msg) {
        // The message replaces the dialog's preset error text before the dialog is shown as failed
        // and dismissed.
        loadingDialog.setErrorText(msg);
        loadingDialog.setResult(false).dismiss();
    }

    @Override
    protected void bindEvents() {
        // The order row opens the coupon order tabs on top of this screen without closing the
        // wallet.
        mLLOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CouponOrderActivity.newIntent(WalletActivity.this);
                startActivity(intent);
            }
        });
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
