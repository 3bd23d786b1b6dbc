/*
 * Links CouponSearchActivity's annotated view fields to views in its layout by resource id, and
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * root. Each lookup is required and typed, so a missing id or a wrong view class fails while
 * binding. The base binding handles the superclass's own fields before these are set.
 */
package com.qy13.express.ui.coupon;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class CouponSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponSearchActivity target;

  @UiThread
  public CouponSearchActivity_ViewBinding(CouponSearchActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSearchActivity_ViewBinding(CouponSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binds each field to its id. For example, mrecyclerView is read from R.id.homerecycyleview,
    // and the quoted field name appears in the error if the lookup fails.
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.searchiv, "field 'mIvSearch'", ImageView.class);
    target.mEtKW = Utils.findRequiredViewAsType(source, R.id.searchet, "field 'mEtKW'", EditText.class);
    target.mSbCoupon = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'mSbCoupon'", SwitchButton.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCommissionrate = Utils.findRequiredViewAsType(source, R.id.tv_commissionrate, "field 'mTvCommissionrate'", TextView.class);
    target.mTvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'mTvCommon'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponSearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mrecyclerView = null;
    target.mIvSearch = null;
    target.mEtKW = null;
    target.mSbCoupon = null;
    target.mTvVolume = null;
    target.mTvPrice = null;
    target.mTvCommissionrate = null;
    target.mTvCommon = null;

    // Clears the base-class bindings after this class's own fields.
    super.unbind();
  }
}
