/*
 * Connects the login activity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the source, and each field is looked up
 * by id and type after the base class binds its own views. unbind may run only once: it nulls the
 * target first so that a second call throws, resets every field, then lets the base class unbind.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any view in the set layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.usernameet = Utils.findRequiredViewAsType(source, R.id.usernameet, "field 'usernameet'", TextInputEditText.class);
    target.mIvWXLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'mIvWXLogin'", ImageView.class);
    target.mTILPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'mTILPhone'", TextInputLayout.class);
    target.mTILPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTILPassword'", TextInputLayout.class);
    target.userpasswordet = Utils.findRequiredViewAsType(source, R.id.userpasswordet, "field 'userpasswordet'", TextInputEditText.class);
    target.loginbtn = Utils.findRequiredViewAsType(source, R.id.loginbtn, "field 'loginbtn'", Button.class);
    target.registerbtn = Utils.findRequiredViewAsType(source, R.id.registerbtn, "field 'registerbtn'", Button.class);
    target.mBtnFindPwd = Utils.findRequiredViewAsType(source, R.id.btn_login_findpwd, "field 'mBtnFindPwd'", Button.class);
    target.mTVCallUs = Utils.findRequiredViewAsType(source, R.id.tv_call_us, "field 'mTVCallUs'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameet = null;
    target.mIvWXLogin = null;
    target.mTILPhone = null;
    target.mTILPassword = null;
    target.userpasswordet = null;
    target.loginbtn = null;
    target.registerbtn = null;
    target.mBtnFindPwd = null;
    target.mTVCallUs = null;

    super.unbind();
  }
}
