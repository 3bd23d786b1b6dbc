/*
 * Supplies TmplMarketingActivity's presenter. create wraps a TmplInfoPresenter provider, and
 * injectMembers passes that provider's value to the base activity injector, which sets mPresenter.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TmplMarketingActivity_MembersInjector
    implements MembersInjector<TmplMarketingActivity> {
  private final Provider<TmplInfoPresenter> mPresenterProvider;

  public TmplMarketingActivity_MembersInjector(Provider<TmplInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TmplMarketingActivity> create(
      Provider<TmplInfoPresenter> mPresenterProvider) {
    return new TmplMarketingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TmplMarketingActivity instance) {
    // Calls get once for each instance that is injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
