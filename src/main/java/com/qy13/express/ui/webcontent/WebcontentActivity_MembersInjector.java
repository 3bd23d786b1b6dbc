/*
 * Injects WebcontentActivity's presenter for Dagger: the injector holds a presenter provider, and
 * each injectMembers call takes a presenter from it and stores it through the base activity's
 * injector.
 */
package com.qy13.express.ui.webcontent;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebcontentActivity_MembersInjector implements MembersInjector<WebcontentActivity> {
  private final Provider<WebcontentPresenter> mPresenterProvider;

  public WebcontentActivity_MembersInjector(Provider<WebcontentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebcontentActivity> create(
      Provider<WebcontentPresenter> mPresenterProvider) {
    return new WebcontentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebcontentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
