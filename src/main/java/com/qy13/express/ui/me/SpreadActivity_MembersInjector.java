/*
 * Fills the presenter field of a SpreadActivity from a provider and leaves the field write itself
 * to the base activity's injector helper.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpreadActivity_MembersInjector implements MembersInjector<SpreadActivity> {
  private final Provider<SpreadPresenter> mPresenterProvider;

  public SpreadActivity_MembersInjector(Provider<SpreadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpreadActivity> create(
      Provider<SpreadPresenter> mPresenterProvider) {
    return new SpreadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpreadActivity instance) {
    // The provider is asked once per injection; whether the same presenter comes back depends on
    // the provider passed to the constructor.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
