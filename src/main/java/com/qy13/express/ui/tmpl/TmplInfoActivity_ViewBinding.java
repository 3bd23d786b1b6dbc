/*
 * Looks up each view of the template screen by id under a root view and assigns it to the matching
 * activity field; unbind clears those fields again. Binding must come before the activity uses the
 * fields, and a binding can be cleared only once.
 */
package com.qy13.express.ui.tmpl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;
import com.qy13.express.customview.MyEditText;

public class TmplInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TmplInfoActivity target;

  @UiThread
  public TmplInfoActivity_ViewBinding(TmplInfoActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmplInfoActivity_ViewBinding(TmplInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field description goes into that error message.
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_tmpl_save, "field 'mBtnSave'", Button.class);
    target.mBtnInsertNum = Utils.findRequiredViewAsType(source, R.id.btn_insertnum, "field 'mBtnInsertNum'", Button.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_tmpl_sign, "field 'mTvSign'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mTvCounter'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_tmpl_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_tmpl_content, "field 'mEtContent'", MyEditText.class);
  }

  @Override
  public void unbind() {
    TmplInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSave = null;
    target.mBtnInsertNum = null;
    target.mTvSign = null;
    target.mTvNum = null;
    target.mTvCounter = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;

    // The base class clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
