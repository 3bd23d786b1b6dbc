/*
 * Puts a presenter from the given provider into a CouponOrderListFragment through the base
 * fragment's presenter setter. Each injectMembers call asks the provider again, so whether
 * fragments share a presenter depends on the provider.
 */
package com.qy13.express.ui.order;

import com.qy13.express.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponOrderListFragment_MembersInjector implements MembersInjector<CouponOrderListFragment> {
  private final Provider<CouponOrderListPresenter> mPresenterProvider;

  public CouponOrderListFragment_MembersInjector(Provider<CouponOrderListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponOrderListFragment> create(Provider<CouponOrderListPresenter> mPresenterProvider) {
    return new CouponOrderListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponOrderListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
