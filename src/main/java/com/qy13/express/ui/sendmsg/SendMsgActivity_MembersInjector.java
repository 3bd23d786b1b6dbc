package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SendMsgActivity from two providers: its presenter, through the base activity injector,
 * and its mPhoneService field, directly. injectMembers asks each provider once per call, so
 * whether the activity shares a PhoneService with others depends on how that provider is scoped.
 */
public final class SendMsgActivity_MembersInjector implements MembersInjector<SendMsgActivity> {
  private final Provider<SendMsgPresenter> mPresenterProvider;

  private final Provider<PhoneService> mPhoneServiceProvider;

  public SendMsgActivity_MembersInjector(
      Provider<SendMsgPresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPhoneServiceProvider = mPhoneServiceProvider;
  }

  public static MembersInjector<SendMsgActivity> create(
      Provider<SendMsgPresenter> mPresenterProvider,
      Provider<PhoneService> mPhoneServiceProvider) {
    return new SendMsgActivity_MembersInjector(mPresenterProvider, mPhoneServiceProvider);
  }

  @Override
  public void injectMembers(SendMsgActivity instance) {
    // The presenter is set first and the PhoneService second; neither assignment reads the other.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPhoneService(instance, mPhoneServiceProvider.get());
  }

  /**
   * Static helper that writes the field directly, so it can be used without an injector instance.
   */
  public static void injectMPhoneService(SendMsgActivity instance, PhoneService mPhoneService) {
    instance.mPhoneService = mPhoneService;
  }
}
