/*
 * Registration screen that takes a phone number, a password and a six-character SMS code, and
 * optionally carries an id handed in through the launching intent. Clicks on the code button and
 * the register button are validated here and passed to the injected presenter, which answers
 * through getTelCodeSuccess, registerSuccess or showFaild. Each request first builds and shows a
 * fresh loading dialog, and those callbacks dismiss it, so they assume onClick has already run. A
 * successful code request locks the code button behind a 60-second countdown.
 */
package com.qy13.express.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.qy13.express.utils.CommonUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener{
    //微信的唯一ID
    String wxunionid = "";
    //输入的手机号
    String phone = "";
    //定时器
    CountDownTimer timer;

    @BindView(R.id.usernameet)
    TextInputEditText usernameet ;

    @BindView(R.id.userpasswordet)
    TextInputEditText userpasswordet ;

    @BindView(R.id.usertelcode)
    TextInputEditText mTelCode;

    @BindView(R.id.btn_reg_telcode)
    Button mBtnTelCode;

    @BindView(R.id.registerbtn)
    Button mBtnReg;

    /**
     * Replaced on every request in onClick; stays null until the first valid click.
     */
    LoadingDialog loadingDialog;

    private static final String WXUNIONID = "wxunionid";
    private static final String PHONE = "phone";

    @Override
    protected int getLayoutId(){
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initInjector(){
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView(){
        //获取微信回来的用户唯一ID
        Intent intent = getIntent();
        wxunionid = intent.getStringExtra(WXUNIONID);
        phone = intent.getStringExtra(PHONE);
        // A missing or empty extra becomes an empty string, so register always receives a non-null
        // id.
        if (StringUtils.isEmpty(wxunionid)) {
            wxunionid = "";
        }
        //设置用户名
        usernameet.setText(phone);
    }

    @Override
    protected void bindEvents(){
        mBtnTelCode.setOnClickListener(this);
        mBtnReg.setOnClickListener(this);
    }

    //获取短信验证码成功后开始计时
    @Override
    public void getTelCodeSuccess() {
        loadingDialog.setResult(true).dismiss();
        // Stays disabled until the countdown's onFinish re-enables it, so no new code request can
        // be sent within the minute.
        mBtnTelCode.setClickable(false);
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                if (mBtnTelCode!=null){
                    // Whole seconds left, by integer division; for example, 45300 ms remaining
                    // shows 45.
                    mBtnTelCode.setText(l/1000+"秒后重新发送");
                }
            }

            @Override
            public void onFinish() {
                // Both callbacks check the button field for null before touching it, in case a
                // tick or finish arrives after the field has been cleared.
                if (mBtnTelCode!=null){
                    mBtnTelCode.setText("发送验证码");
                    mBtnTelCode.setClickable(true);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching a destroyed activity; timer is still null
        // if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void loginerror(String message) {

    }

    @Override
    public void registerSuccess(User user) {
        //保存注册的手机号
        SPUtils.getInstance("config").put("phone",usernameet.getText()+"");

        // Shows the success state, then the second timer closes the screen about two seconds
        // later.
        loadingDialog.setResult(true).dismiss();
        new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    public void showFaild(String message) {
        // The server or network message replaces the generic error text before the dialog is
        // dismissed as failed.
        loadingDialog.setErrorText(message);
        loadingDialog.setResult(false).dismiss();
    }

    /**
     * Builds the launch intent; the extra keys match the ones initView reads back.
     */
    public static Intent newIntent(Context context, String wxunionid, String phone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(WXUNIONID, wxunionid);
        intent.putExtra(PHONE, phone);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_reg_telcode:

                // This local variable shadows the phone field, which keeps the value from the
                // intent.
                String phone = usernameet.getText().toString();
                // A malformed number only shows a toast; no dialog is created and no request is
                // sent.
                if (StringUtils.isEmpty(phone)||!CommonUtil.isTel(phone)){
                    ToastUtils.showShort("手机号格式错误！");
                    break;}
                //显示对话框
                loadingDialog = new LoadingDialog(this)
                        .setLoadText("获取中...")
                        .setErrorText("获取失败")
                        .setSuccessText("获取成功");
                loadingDialog.show();
                mPresenter.getTelCode(phone, 1);
                break;
            case R.id.registerbtn:
                String username = usernameet.getText().toString();
                String password = userpasswordet.getText().toString();
                String telCode = mTelCode.getText().toString();
                // Checks run in order and stop at the first failure: the account must be a phone
                // number and the password non-empty, then the code must be exactly six characters,
                // then the password must pass checkPwd.
                if (StringUtils.isEmpty(username)||!CommonUtil.isTel(username)||StringUtils.isEmpty(password)){
                    ToastUtils.showShort("账号或密码不能为空");
                    break;
                }
                if (StringUtils.isEmpty(telCode) || telCode.length()!=6){
                    ToastUtils.showShort("验证码错误！");
                    break;
                }
                if (!CommonUtil.checkPwd(password)){
                    ToastUtils.showShort("密码由英文字母和数字组成！");
                    break;
                }
                //显示对话框
                loadingDialog = new LoadingDialog(this)
                        .setLoadText("注册中...")
                        .setErrorText("注册失败")
                        .setSuccessText("注册成功");
                loadingDialog.show();
                // wxunionid is the empty string when the intent carried none.
                mPresenter.register(username,password,telCode,wxunionid);
                break;
            default:break;
        }
    }

}
