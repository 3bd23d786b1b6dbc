/*
 * Supplies ReplyActivity with its presenter: each time injectMembers runs, it takes one
 * ReplyPresenter from the provider and hands it to the base activity's injector, which sets the
 * mPresenter field.
 */
package com.qy13.express.ui.reply;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ReplyPresenter> mPresenterProvider;

  public ReplyActivity_MembersInjector(Provider<ReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyActivity> create(
      Provider<ReplyPresenter> mPresenterProvider) {
    return new ReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
