/*
 * Login screen that signs a user in by phone and password or through WeChat authorization, then
 * stores the user and opens the main screen. A click on the login button or a WeChat result shows
 * a non-cancelable loading dialog and hands off to the presenter. The presenter answers through
 * loginSuccess, loginerror or gotobind, and each of these closes that same dialog. The phone from
 * the last successful login is kept in the config preferences and prefilled on the next start, and
 * activity results are forwarded to the Umeng API.
 */
package com.qy13.express.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.qy13.express.ui.webcontent.WebcontentActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.loginbtn)
    Button loginbtn;

    @BindView(R.id.registerbtn)
    Button registerbtn;

    @BindView(R.id.usernameet)
    TextInputEditText usernameet;
    @BindView(R.id.userpasswordet)
    TextInputEditText userpasswordet;
    UMShareAPI mShareAPI;

    @BindView(R.id.tv_call_us)
    TextView mTVCallUs;
    @BindView(R.id.til_phone)
    TextInputLayout mTILPhone;
    @BindView(R.id.til_password)
    TextInputLayout mTILPassword;
    @BindView(R.id.btn_login_findpwd)
    Button mBtnFindPwd;

    /**
     * Shared between a login attempt and its result callback and replaced on each attempt;
     * loginSuccess, loginerror and gotobind all use it, so one of the two start paths must have
     * created it first.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.iv_wx_login)
    ImageView mIvWXLogin;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟获取用户信息
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initView() {
        // Reads the phone saved by loginSuccess; an empty or missing value leaves the field blank.
        String phone = SPUtils.getInstance("config").getString("phone");
        if (!StringUtils.isEmpty(phone)) {
            usernameet.setText(phone);
        }
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void bindEvents() {
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNum = usernameet.getText().toString();
                String password = userpasswordet.getText().toString();
                // A request is sent only when both fields are non-empty. Otherwise the phone
                // layout shows an error when the phone is empty and clears it when it isn't, and
                // the toast covers the password case.
                if (!StringUtils.isEmpty(telNum) && !StringUtils.isEmpty(password)) {
                    loadingDialog = new LoadingDialog(LoginActivity.this).setLoadText("登录中...").setErrorText("登录失败").setSuccessText("登录成功");
                    // Non-cancelable so the user can't close it while the request runs; only the
                    // presenter callbacks dismiss it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    mPresenter.login(telNum, password);
                } else {
                    if (StringUtils.isEmpty(telNum)) {
                        mTILPhone.setErrorEnabled(true);
                        mTILPhone.setError("请输入正确的手机号");
                    } else {
                        mTILPhone.setErrorEnabled(false);
                    }
                    ToastUtils.showShort("账号或密码不能为空");
                }

            }
        });
        mBtnFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPwdActivity.class);
                startActivity(intent);
            }
        });

        mIvWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer to this request arrives in umAuthListener.
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        mTVCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebcontentActivity.newIntent(LoginActivity.this, "https://app.example/express/mobile/home/contact", "联系我们", 1, false));
            }
        });

        registerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Only onComplete and onError act, and only for WeChat; start and cancel are ignored, so a
     * cancelled authorization leaves the screen unchanged.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (SHARE_MEDIA.WEIXIN == platform) {
                // The unionid becomes the wxlogin token; if the data map has no such key, null is
                // passed on.
                String unionId = data.get("unionid");
                loadingDialog = new LoadingDialog(LoginActivity.this).setLoadText("微信登录中...").setErrorText("登录失败").setSuccessText("登录成功");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                mPresenter.wxlogin(unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showShort("微信登录信息拉取失败");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    @Override
    public void registerSuccess(User user) {
    }

    @Override
    public void loginSuccess(User data) {
        // The dialog is closed with a success result first, then the user is saved and the phone
        // is stored for the next initView prefill.
        loadingDialog.setResult(true).dismiss();

        UserAccountUtil userAccount = new UserAccountUtil(LoginActivity.this);
        userAccount.saveUser(data);
        SPUtils.getInstance("config").put("phone", data.getPhone());
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // Finishing removes the login screen, so going back from the main screen doesn't return
        // here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets Umeng complete the WeChat flow and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginerror(String msg) {
        // A blank message keeps the error text that was set when the dialog was created.
        if (!StringUtils.isEmpty(msg)) {
            loadingDialog.setErrorText(msg);
        }
        loadingDialog.setResult(false).dismiss();
    }

    @Override
    public void gotobind(String wxToken) {
        loadingDialog.setErrorText("请先绑定手机号");
        loadingDialog.setResult(false).dismiss();
        // The dialog is closed before the bind screen opens, and this activity stays in the back
        // stack; the token is the unionid from umAuthListener.
        startActivity(BindActivity.newIntent(this, wxToken));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 返回 true　表示对外部却不做处理捕获一切点击事件
        return true;
    }
}
