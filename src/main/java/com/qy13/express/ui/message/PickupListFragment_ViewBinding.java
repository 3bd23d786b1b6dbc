/*
 * Looks up the pickup list screen's views inside a given root view and stores them into the
 * fragment's fields, then clears those fields again on unbind. The constructor must run first, and
 * unbind may run only once, because a second call finds the target already cleared and throws.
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

public class PickupListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PickupListFragment target;

  @UiThread
  public PickupListFragment_ViewBinding(PickupListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout must contain all eight views.
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner1'", BetterSpinner.class);
    target.mSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'mSpinner2'", BetterSpinner.class);
    target.mSpinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'mSpinner3'", BetterSpinner.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mIVScanNu = Utils.findRequiredViewAsType(source, R.id.iv_scan_nu, "field 'mIVScanNu'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    PickupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mSpinner3 = null;
    target.mBtnSearch = null;
    target.mIVScanNu = null;
    target.mTvCount = null;
    target.mrecyclerView = null;
    target.mEtPhone = null;

    // The parent's bindings are released after this class's own fields, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
