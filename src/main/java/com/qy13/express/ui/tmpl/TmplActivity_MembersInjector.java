/*
 * Dagger members injector for TmplActivity: each injectMembers call takes a fresh value from each
 * of the two providers, setting the presenter through the base activity's injector and the phone
 * service directly. Both providers are fixed in the constructor or create.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BaseActivity_MembersInjector;
import com.qy13.express.ui.sendmsg.PhoneService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TmplActivity_MembersInjector implements MembersInjector<TmplActivity> {
  private final Provider<TmplPresenter> mPresenterProvider;

  private final Provider<PhoneService> mPhoneServiceProvider;

  public TmplActivity_MembersInjector(
      Provider<TmplPresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPhoneServiceProvider = mPhoneServiceProvider;
  }

  public static MembersInjector<TmplActivity> create(
      Provider<TmplPresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    return new TmplActivity_MembersInjector(mPresenterProvider, mPhoneServiceProvider);
  }

  @Override
  public void injectMembers(TmplActivity instance) {
    // The presenter goes in first through the base class injector, since mPresenter is declared on
    // BaseActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPhoneService(instance, mPhoneServiceProvider.get());
  }

  public static void injectMPhoneService(
      TmplActivity instance, PhoneService mPhoneService) {
    // Writes the protected field directly, which works because this class is in the same package
    // as TmplActivity.
    instance.mPhoneService = mPhoneService;
  }
}
