/*
 * Supplies a new CouponListPresenter on every get call; create returns one shared, stateless
 * factory.
 */
package com.qy13.express.ui.coupon;

import dagger.internal.Factory;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private static final CouponListPresenter_Factory INSTANCE = new CouponListPresenter_Factory();

  @Override
  public CouponListPresenter get() {
    return new CouponListPresenter();
  }

  public static CouponListPresenter_Factory create() {
    return INSTANCE;
  }
}
