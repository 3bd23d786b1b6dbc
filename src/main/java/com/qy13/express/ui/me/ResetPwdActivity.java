/*
 * One screen for two password flows, chosen by the type extra: type 1 resets the password using
 * the phone and SMS code passed in, and any other value changes it given the old password.
 * initView sets the title and which inputs are visible. The save click validates the input and
 * sends the matching presenter call. operSuccess or showFaild then close the loading dialog that
 * the click created.
 */
package com.qy13.express.ui.me;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.utils.CommonUtil;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter>
        implements ResetPwdContract.View {
    //1=重置密码，其他=修改密码
    private int type; //页面类型

    @BindView(R.id.useroldpasswordet)
    TextInputEditText useroldpasswordet;

    @BindView(R.id.userpasswordet)
    TextInputEditText userpasswordet;

    @BindView(R.id.userrepasswordet)
    TextInputEditText userrepasswordet;

    @BindView(R.id.nav_title)
    TextView mTvTitle;

    @BindView(R.id.savebtn)
    Button mBtnSave;

    /**
     * Both come only from the intent and are used only in reset mode.
     */
    String phone;
    String telCode;

    private static final String TYPE = "type";
    private static final String PHONE = "phone";
    private static final String TELCODE = "telcode";

    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initInjector(){
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView(){
        Intent intent = getIntent();
        // A missing type extra defaults to 1, the reset flow.
        type = intent.getIntExtra(TYPE,1);
        phone = intent.getStringExtra(PHONE);
        telCode = intent.getStringExtra(TELCODE);
        if (type == 1){
            mTvTitle.setText("重置密码");
        } else
        {
            mTvTitle.setText("修改密码");
            // Change mode shows the old-password input and hides the repeat input, so no repeat
            // check applies there.
            useroldpasswordet.setVisibility(View.VISIBLE);
            userrepasswordet.setVisibility(View.GONE);
        }
    }

    public static Intent newIntent(Context context, String phone, String telCode, int type) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(PHONE, phone);
        intent.putExtra(TELCODE, telCode);
        return intent;
    }

    @Override
    protected void bindEvents(){
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = userpasswordet.getText().toString();
                String oldpassword = useroldpasswordet.getText().toString();
                String repassword = userrepasswordet.getText().toString();
                // Checks stop at the first failure; the repeat must match only in reset mode, and
                // the old password is not checked here.
                if (StringUtils.isEmpty(password)){
                    ToastUtils.showShort("密码不能为空！");
                    return;
                }
                if (!CommonUtil.checkPwd(password)){
                    ToastUtils.showShort("密码由英文字母和数字组成！");
                    return;
                }
                if (type == 1 && !password.equals(repassword)){
                    ToastUtils.showShort("两次密码不一样！");
                    return;
                }
                loadingDialog = new LoadingDialog(ResetPwdActivity.this)
                        .setLoadText("操作中...")
                        .setErrorText("操作失败")
                        .setSuccessText("操作成功");
                loadingDialog.show();
                // The same dialog serves both flows; operSuccess and showFaild dismiss it.
                if (type == 1){
                    mPresenter.resetPwd(phone,telCode,password);
                } else {
                    mPresenter.chagePwd(oldpassword,password);
                }
            }
        });
    }

    @Override
    public void operSuccess() {
        loadingDialog.setResult(true).dismiss();
        // After a change, logoff clears the stored login and the login screen is opened. This
        // activity and the one held in the application's mainActivity field are both finished, so
        // the user must sign in again.
        if (type!=1){
            new UserAccountUtil(this).logoff();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            ((MyApp)getApplication()).mainActivity.finish();
        } else {
            finish();
        }
    }

    @Override
    public void showFaild(String message) {
        // Puts the failure message on the dialog before dismissing it as failed.
        loadingDialog.setErrorText(message);
        loadingDialog.setResult(false).dismiss();
    }



}
