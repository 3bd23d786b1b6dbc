/*
 * Dagger member injector for SignActivity: injectMembers takes a SignPresenter from the provider
 * and stores it into mPresenter through the base activity's injector. It asks the provider on each
 * injection, so whether presenters are shared depends on that provider.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignPresenter> mPresenterProvider;

  public SignActivity_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignActivity> create(Provider<SignPresenter> mPresenterProvider) {
    return new SignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
