/*
 * Fills a ScanActivity's presenter field with a ScanPresenter from the given provider when Dagger
 * injects the activity.
 */
package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ScanPresenter> mPresenterProvider;

  public ScanActivity_MembersInjector(Provider<ScanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<ScanPresenter> mPresenterProvider) {
    return new ScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // Calls get once per injection; the assignment goes through BaseActivity_MembersInjector's
    // helper rather than touching the field here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
