/*
 * Injects a CouponListFragment. Each injectMembers call asks the provider for a
 * CouponListPresenter and sets it on the fragment through the base fragment's presenter injector.
 * create is a static shortcut for the constructor.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
  private final Provider<CouponListPresenter> mPresenterProvider;

  public CouponListFragment_MembersInjector(Provider<CouponListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponListFragment> create(
      Provider<CouponListPresenter> mPresenterProvider) {
    return new CouponListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
