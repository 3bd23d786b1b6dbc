/*
 * Gives the activity its presenter: injectMembers takes a TmplInfoPresenter from the provider on
 * each call and hands it to the base activity's presenter injector.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger calls injectMembers on the activity instance to fill its presenter field.
 */
public final class TmplInfoActivity_MembersInjector implements MembersInjector<TmplInfoActivity> {
  private final Provider<TmplInfoPresenter> mPresenterProvider;

  public TmplInfoActivity_MembersInjector(Provider<TmplInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TmplInfoActivity> create(
      Provider<TmplInfoPresenter> mPresenterProvider) {
    return new TmplInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TmplInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
