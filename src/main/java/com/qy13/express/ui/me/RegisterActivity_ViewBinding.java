/*
 * Binds the registration screen's three text inputs and two buttons to RegisterActivity's fields
 * after the base class binds its own. unbind clears them again, this class's fields first, then
 * the base's.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class throws with the quoted field name.
    target.usernameet = Utils.findRequiredViewAsType(source, R.id.usernameet, "field 'usernameet'", TextInputEditText.class);
    target.userpasswordet = Utils.findRequiredViewAsType(source, R.id.userpasswordet, "field 'userpasswordet'", TextInputEditText.class);
    target.mTelCode = Utils.findRequiredViewAsType(source, R.id.usertelcode, "field 'mTelCode'", TextInputEditText.class);
    target.mBtnTelCode = Utils.findRequiredViewAsType(source, R.id.btn_reg_telcode, "field 'mBtnTelCode'", Button.class);
    target.mBtnReg = Utils.findRequiredViewAsType(source, R.id.registerbtn, "field 'mBtnReg'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws, because target is the only record of whether the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameet = null;
    target.userpasswordet = null;
    target.mTelCode = null;
    target.mBtnTelCode = null;
    target.mBtnReg = null;

    super.unbind();
  }
}
