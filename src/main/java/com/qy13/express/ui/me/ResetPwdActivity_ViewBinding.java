/*
 * Binds the password screen's three inputs, title and save button to ResetPwdActivity's fields
 * after the base class binds its own. unbind nulls them before the base unbinds.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userpasswordet = Utils.findRequiredViewAsType(source, R.id.userpasswordet, "field 'userpasswordet'", TextInputEditText.class);
    // All three inputs are required even though initView later hides one of them depending on the
    // mode; hiding does not remove a view, so the lookup still succeeds.
    target.useroldpasswordet = Utils.findRequiredViewAsType(source, R.id.useroldpasswordet, "field 'useroldpasswordet'", TextInputEditText.class);
    target.userrepasswordet = Utils.findRequiredViewAsType(source, R.id.userrepasswordet, "field 'userrepasswordet'", TextInputEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTvTitle'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.savebtn, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userpasswordet = null;
    target.useroldpasswordet = null;
    target.userrepasswordet = null;
    target.mTvTitle = null;
    target.mBtnSave = null;

    super.unbind();
  }
}
