/*
 * Binds CouponListFragment's refresh layout and recycler view by id from the root view, after the
 * base class binding. unbind nulls both fields before the base unbind.
 */
package com.qy13.express.ui.coupon;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;

public class CouponListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mrecyclerView = null;

    super.unbind();
  }
}
