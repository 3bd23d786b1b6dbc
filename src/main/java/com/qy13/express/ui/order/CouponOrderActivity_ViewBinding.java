/*
 * Finds the tab bar and pager of the coupon order screen and stores them into the activity,
 * clearing them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so it can run only once the activity's content view is set. unbind may run once, because a
 * second call throws.
 */
package com.qy13.express.ui.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class CouponOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponOrderActivity target;

  @UiThread
  public CouponOrderActivity_ViewBinding(CouponOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponOrderActivity_ViewBinding(CouponOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;

    super.unbind();
  }
}
