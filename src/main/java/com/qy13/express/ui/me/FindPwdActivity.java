/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then types the code and moves on to ResetPwdActivity. The code button checks the number, shows a
 * loading dialog and calls FindPwdPresenter. The reply reaches getTelCodeSuccess, which starts a
 * 60-second countdown that locks the button, or showFaild. The next-step button checks only the
 * code's length, then passes phone and code forward and closes this screen.
 */
package com.qy13.express.ui.me;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.utils.CommonUtil;

public class FindPwdActivity extends BaseActivity<FindPwdPresenter> implements FindPwdContract.View {

    @BindView(R.id.nextstep)
    Button mBtnNextStep;
    @BindView(R.id.usertelcode)
    TextInputEditText mTelCode;
    @BindView(R.id.usernameet)
    TextInputEditText mPhone;
    @BindView(R.id.btn_reg_telcode)
    Button mBtnTelCode;
    LoadingDialog loadingDialog;
    /**
     * Countdown for resending the code; onDestroy cancels it so it stops ticking once the screen
     * is gone.
     */
    CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void bindEvents() {
        mBtnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString();
                String telCode = mTelCode.getText().toString();
                // The code must be exactly 6 characters; for example, "12345" or "1234567" stops
                // here with a toast.
                if (StringUtils.isEmpty(telCode) || telCode.length() != 6) {
                    ToastUtils.showShort("验证码错误！");
                    return;
                }
                // Passes phone, code and type 1, and finishes this activity so that back does not
                // return here.
                startActivity(ResetPwdActivity.newIntent(FindPwdActivity.this, phone, telCode, 1));
                finish();
            }
        });
        mBtnTelCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mPhone.getText().toString();
                if (StringUtils.isEmpty(phone) || !CommonUtil.isTel(phone)) {
                    ToastUtils.showShort("手机号格式错误！");
                    return;
                }
                loadingDialog = new LoadingDialog(FindPwdActivity.this).setLoadText("获取中...").setErrorText("获取失败").setSuccessText("获取成功");
                loadingDialog.show();
                // Type 2 is passed to the presenter as given.
                mPresenter.getTelCode(phone, 2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void showFaild(String message) {
        // The server or error message replaces the dialog's failure text before the dialog shows a
        // failed result.
        loadingDialog.setErrorText(message);
        loadingDialog.setResult(false).dismiss();
    }

    @Override
    public void getTelCodeSuccess() {
        loadingDialog.setResult(true).dismiss();
        mBtnTelCode.setClickable(false);
        // Runs 60000 ms in total with a tick every 1000 ms; onTick receives the remaining
        // milliseconds, so 59500 shows as 59 through integer division.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // The null checks guard against ticks that arrive after unbind has cleared the
                // button field.
                if (mBtnTelCode != null) {
                    mBtnTelCode.setText(l / 1000 + "秒后重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (mBtnTelCode != null) {
                    mBtnTelCode.setText("发送验证码");
                    mBtnTelCode.setClickable(true);
                }
            }
        };
        timer.start();
    }
}
