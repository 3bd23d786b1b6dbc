/*
 * Builds CouponSearchPresenter instances with its no-argument constructor. The factory itself has
 * no state, so one shared instance is reused.
 */
package com.qy13.express.ui.coupon;

import dagger.internal.Factory;

public final class CouponSearchPresenter_Factory implements Factory<CouponSearchPresenter> {
  /**
   * A single stateless factory returned by create; each get call still builds a new presenter.
   */
  private static final CouponSearchPresenter_Factory INSTANCE = new CouponSearchPresenter_Factory();

  @Override
  public CouponSearchPresenter get() {
    return new CouponSearchPresenter();
  }

  public static CouponSearchPresenter_Factory create() {
    return INSTANCE;
  }
}
