package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ScanPhoneNuActivity from two providers: its presenter, through the base activity
 * injector, and its mPhoneService field, directly. Each call to injectMembers asks both providers
 * for an instance, so whether the activity shares a PhoneService depends on how the provider is
 * scoped.
 */
public final class ScanPhoneActivity_MembersInjector implements MembersInjector<ScanPhoneNuActivity> {
  private final Provider<ScanPhonePresenter> mPresenterProvider;

  private final Provider<PhoneService> mPhoneServiceProvider;

  public ScanPhoneActivity_MembersInjector(
      Provider<ScanPhonePresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPhoneServiceProvider = mPhoneServiceProvider;
  }

  public static MembersInjector<ScanPhoneNuActivity> create(
      Provider<ScanPhonePresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    return new ScanPhoneActivity_MembersInjector(mPresenterProvider, mPhoneServiceProvider);
  }

  @Override
  public void injectMembers(ScanPhoneNuActivity instance) {
    // The presenter is set first and the PhoneService second; neither assignment reads the other.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPhoneService(instance, mPhoneServiceProvider.get());
  }

  /**
   * Static so the assignment can be reused without an injector instance; it writes the activity's
   * field directly.
   */
  public static void injectMPhoneService(ScanPhoneNuActivity instance, PhoneService mPhoneService) {
    instance.mPhoneService = mPhoneService;
  }
}
