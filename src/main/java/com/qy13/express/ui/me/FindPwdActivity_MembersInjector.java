/*
 * Injects FindPwdActivity on each injectMembers call. It takes a FindPwdPresenter from the
 * provider and passes it to the base activity injector's injectMPresenter, which stores it as the
 * activity's mPresenter; create is a static shortcut to the constructor.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPwdActivity_MembersInjector implements MembersInjector<FindPwdActivity> {
  private final Provider<FindPwdPresenter> mPresenterProvider;

  public FindPwdActivity_MembersInjector(Provider<FindPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindPwdActivity> create(
      Provider<FindPwdPresenter> mPresenterProvider) {
    return new FindPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
