/*
 * Binds the four views that BindActivity uses for phone binding to its fields, looking each one up
 * by id under a root view, and clears them again on unbind. The base class binds and releases the
 * inherited fields, so the constructor calls super first and unbind calls super last.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindActivity target;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // The one-argument form binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(BindActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.nextstep, "field 'mBtnBind'", Button.class);
    target.mTelCode = Utils.findRequiredViewAsType(source, R.id.usertelcode, "field 'mTelCode'", TextInputEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.usernameet, "field 'mPhone'", TextInputEditText.class);
    target.mBtnTelCode = Utils.findRequiredViewAsType(source, R.id.btn_reg_telcode, "field 'mBtnTelCode'", Button.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBind = null;
    target.mTelCode = null;
    target.mPhone = null;
    target.mBtnTelCode = null;

    super.unbind();
  }
}
