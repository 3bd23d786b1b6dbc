/*
 * Looks up the eight views of MessageListFragment in its layout, assigns them to the fragment's
 * fields, and sets those fields back to null on unbind.
 */
package com.qy13.express.ui.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class MessageListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessageListFragment target;

  /**
   * source is the fragment's root view; the base bindings are set up before the fields.
   */
  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner1'", BetterSpinner.class);
    target.mSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'mSpinner2'", BetterSpinner.class);
    target.mSpinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'mSpinner3'", BetterSpinner.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mIVScanNu = Utils.findRequiredViewAsType(source, R.id.iv_scan_nu, "field 'mIVScanNu'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // The binding can be released only once; the target reference is dropped before the fields, so
    // a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views until they are bound again.
    target.mBtnSearch = null;
    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mSpinner3 = null;
    target.mrecyclerView = null;
    target.mTvCount = null;
    target.mIVScanNu = null;
    target.mEtPhone = null;

    // The base bindings are released last.
    super.unbind();
  }
}
