/*
 * Supplies a new CouponPresenter on every get call; create returns one shared, stateless factory.
 */
package com.qy13.express.ui.coupon;

import dagger.internal.Factory;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private static final CouponPresenter_Factory INSTANCE = new CouponPresenter_Factory();

  @Override
  public CouponPresenter get() {
    return new CouponPresenter();
  }

  public static CouponPresenter_Factory create() {
    return INSTANCE;
  }
}
