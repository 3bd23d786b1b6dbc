/*
 * Butter Knife binding that finds the et_phones view in OperPhoneActivity's layout and assigns it
 * to mEtPhones, then clears that field on unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.qy13.express.ui.tmpl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class OperPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OperPhoneActivity target;

  @UiThread
  public OperPhoneActivity_ViewBinding(OperPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperPhoneActivity_ViewBinding(OperPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhones = Utils.findRequiredViewAsType(source, R.id.et_phones, "field 'mEtPhones'", EditText.class);
  }

  @Override
  public void unbind() {
    OperPhoneActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhones = null;

    super.unbind();
  }
}
