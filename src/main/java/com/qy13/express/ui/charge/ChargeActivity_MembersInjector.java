/*
 * Dagger members injector for ChargeActivity that sets the activity's mPresenter through the base
 * activity's injector. It asks the stored provider for a presenter on every injectMembers call, so
 * the activity holds whatever instance that provider returns.
 */
package com.qy13.express.ui.charge;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeActivity_MembersInjector implements MembersInjector<ChargeActivity> {
  private final Provider<ChargePresenter> mPresenterProvider;

  public ChargeActivity_MembersInjector(Provider<ChargePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeActivity> create(
      Provider<ChargePresenter> mPresenterProvider) {
    return new ChargeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
