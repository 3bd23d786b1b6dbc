/*
 * Gives a new CouponOrderListPresenter on each get call. create always returns the one shared
 * factory instance, so callers need no factory of their own.
 */
package com.qy13.express.ui.order;

import dagger.internal.Factory;

public final class CouponOrderListPresenter_Factory implements Factory<CouponOrderListPresenter> {
  private static final CouponOrderListPresenter_Factory INSTANCE = new CouponOrderListPresenter_Factory();

  @Override
  public CouponOrderListPresenter get() {
    return new CouponOrderListPresenter();
  }

  public static CouponOrderListPresenter_Factory create() {
    return INSTANCE;
  }
}
