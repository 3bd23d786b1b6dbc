/*
 * Binds CouponFragment's four view fields by id from the given root view, after the base class
 * binding, and clears them again on unbind. The fields are nulled before the base unbind runs.
 */
package com.qy13.express.ui.coupon;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;

public class CouponFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.searchiv, "field 'mIvSearch'", ImageView.class);
    target.mEtKW = Utils.findRequiredViewAsType(source, R.id.searchet, "field 'mEtKW'", EditText.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mIvSearch = null;
    target.mEtKW = null;

    super.unbind();
  }
}
