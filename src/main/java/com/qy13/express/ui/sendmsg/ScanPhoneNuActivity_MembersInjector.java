package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ScanPhoneNuActivity by setting its presenter, through the base activity injector, and
 * its mPhoneService field from two providers. Each injectMembers call asks each provider for a
 * fresh value; whether that is a new object depends on the provider's scope.
 */
public final class ScanPhoneNuActivity_MembersInjector implements MembersInjector<ScanPhoneNuActivity> {
    private final Provider<ScanPhonePresenter> mPresenterProvider;

    private final Provider<PhoneService> mPhoneServiceProvider;

    public ScanPhoneNuActivity_MembersInjector(
            Provider<ScanPhonePresenter> mPresenterProvider,
            Provider<PhoneService> mPhoneServiceProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mPhoneServiceProvider = mPhoneServiceProvider;
    }

    public static MembersInjector<ScanPhoneNuActivity> create(
            Provider<ScanPhonePresenter> mPresenterProvider,
            Provider<PhoneService> mPhoneServiceProvider) {
        return new ScanPhoneNuActivity_MembersInjector(mPresenterProvider, mPhoneServiceProvider);
    }

    @Override
    public void injectMembers(ScanPhoneNuActivity instance) {
        // The presenter is set first and the PhoneService second; neither assignment depends on
        // the other.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMPhoneService(instance, mPhoneServiceProvider.get());
    }

    /**
     * Static helper that writes the activity's mPhoneService field directly, so it can be called
     * without an injector instance.
     */
    public static void injectMPhoneService(ScanPhoneNuActivity instance, PhoneService mPhoneService) {
        instance.mPhoneService = mPhoneService;
    }
}
