/*
 * Supplies CouponSearchActivity with its presenter. The presenter comes from a Provider fixed at
 * construction, and each injectMembers call sets it on the activity's base-class field.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponSearchActivity_MembersInjector
    implements MembersInjector<CouponSearchActivity> {
  private final Provider<CouponSearchPresenter> mPresenterProvider;

  public CouponSearchActivity_MembersInjector(
      Provider<CouponSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponSearchActivity> create(
      Provider<CouponSearchPresenter> mPresenterProvider) {
    return new CouponSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponSearchActivity instance) {
    // Takes a new presenter from the provider on each call and stores it through the base
    // activity's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
