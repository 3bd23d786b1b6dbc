/*
 * Fills the activity's view fields with views found by id under a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source.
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

public class TmplMarketingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TmplMarketingActivity target;

  @UiThread
  public TmplMarketingActivity_ViewBinding(TmplMarketingActivity target) {
    // Binding happens after the content view is set, because the decor view must already hold the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmplMarketingActivity_ViewBinding(TmplMarketingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the message names
    // the field.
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
    TmplMarketingActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a repeated call is caught by the check above.
    this.target = null;

    target.mBtnSave = null;
    target.mBtnInsertNum = null;
    target.mTvSign = null;
    target.mTvNum = null;
    target.mTvCounter = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;

    // The base class clears its own bindings after this class clears its fields.
    super.unbind();
  }
}
