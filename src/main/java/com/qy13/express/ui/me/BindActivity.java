/*
 * Links the account named by the wxunionid extra to a phone number confirmed with a code sent for
 * that number. Each click checks its input, shows a loading dialog and calls the injected
 * BindPresenter. The presenter answers through the view callbacks, and each callback dismisses
 * that dialog, so it relies on loadingDialog having been created by the click that started the
 * request. A successful bind saves the user and opens MainActivity; a gotoRegister answer passes
 * the id and phone on to RegisterActivity.
 */
package com.qy13.express.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.User;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.utils.CommonUtil;

public class BindActivity extends BaseActivity<BindPresenter> implements BindContract.View {

    /**
     * Extra key written by newIntent. initView reads the same literal, so the two must stay equal.
     */
    private static final String WXUNIONID = "wxunionid";
    @BindView(R.id.usernameet)
    TextInputEditText mPhone;
    @BindView(R.id.usertelcode)
    TextInputEditText mTelCode;
    @BindView(R.id.btn_reg_telcode)
    Button mBtnTelCode;
    @BindView(R.id.nextstep)
    Button mBtnBind;

    CountDownTimer timer;
    LoadingDialog loadingDialog;
    String wxunionid;


    public static Intent newIntent(Context context, String wxunionid) {
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra(WXUNIONID, wxunionid);

        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Null when the activity was started without the extra; it is passed as it stands to
        // doBind and to registration.
        wxunionid = getIntent().getStringExtra("wxunionid");

    }

    @Override
    protected void bindEvents() {
        mBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString();
                String telcode = mTelCode.getText().toString();
                // The code must be exactly 6 characters. The phone number is not checked again
                // here and is sent as typed.
                if (StringUtils.isEmpty(telcode) || telcode.length() != 6) {
                    ToastUtils.showShort("验证码错误！");
                } else {
                    loadingDialog = new LoadingDialog(BindActivity.this).setLoadText("绑定中...").setErrorText("绑定失败").setSuccessText("绑定成功");
                    loadingDialog.show();
                    mPresenter.doBind(wxunionid, phone, telcode);

                }

            }
        });
        mBtnTelCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString();
                // A code is requested only for a phone number that passes CommonUtil.isTel.
                if (StringUtils.isEmpty(phone) || !CommonUtil.isTel(phone)) {
                    ToastUtils.showShort("手机号格式错误！");
                } else {
                    loadingDialog = new LoadingDialog(BindActivity.this).setLoadText("获取中...").setErrorText("获取失败").setSuccessText("获取成功");
                    loadingDialog.show();
                    mPresenter.getTelCode(phone, 3);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled when the activity is destroyed, so no tick or finish runs
        // after it is gone.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    @Override
    public void showFaild(String message) {
        // The server message replaces the preset error text before the dialog closes with a
        // failure result.
        loadingDialog.setErrorText(message);
        loadingDialog.setResult(false).dismiss();
    }

    @Override
    public void getTelCodeSuccess() {
        loadingDialog.setResult(true).dismiss();

        // The button stays unclickable until the countdown's onFinish makes it clickable again.
        mBtnTelCode.setClickable(false);
        // Counts down 60 s in 1 s steps. Each tick shows the whole seconds left; for example,
        // 42500 ms remaining / 1000 gives 42.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null check guards against ticks that arrive after the view fields have been
                // cleared.
                if (mBtnTelCode != null) {
                    mBtnTelCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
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

    @Override
    public void bindSuccess(User user) {
        loadingDialog.setResult(true).dismiss();
        UserAccountUtil userAccountUtil = new UserAccountUtil(BindActivity.this);
        userAccountUtil.saveUser(user);
        // Besides the saved user, the phone number is also kept in the "config" preferences under
        // "phone".
        SPUtils.getInstance("config").put("phone", user.getPhone());
        //去mainActivity
        Intent intent = new Intent(BindActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // Finished so that Back from MainActivity does not return to this screen.
        finish();

    }

    @Override
    public void gotoRegister() {
        loadingDialog.setErrorText("请先注册");
        loadingDialog.setResult(false).dismiss();

        // Registration receives the same id and the phone number as typed; this screen then
        // closes.
        startActivity(RegisterActivity.newIntent(BindActivity.this, wxunionid, mPhone.getText().toString()));

        finish();

    }



}
