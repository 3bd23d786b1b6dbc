/*
 * Finds the swipe layout and list of the coupon order list screen inside a given root and stores
 * them into the fragment, clearing them again on unbind. Both lookups throw if the id is missing
 * or the view has another type. unbind may run once, because a second call throws.
 */
package com.qy13.express.ui.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;

public class CouponOrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CouponOrderListFragment target;

  @UiThread
  public CouponOrderListFragment_ViewBinding(CouponOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mrecyclerView = null;

    super.unbind();
  }
}
