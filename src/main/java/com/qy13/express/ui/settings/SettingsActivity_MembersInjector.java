/*
 * Dagger members injector for SettingsActivity: injectMembers takes a presenter from the provider
 * on each call and passes it to BaseActivity_MembersInjector.injectMPresenter, which puts it into
 * the activity's presenter field.
 */
package com.qy13.express.ui.settings;

import com.qy13.express.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

    private final Provider<SettingsPresenter> mPresenterProvider;

    public SettingsActivity_MembersInjector(
            Provider<SettingsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingsActivity> create(
            Provider<SettingsPresenter> mPresenterProvider) {
        return new SettingsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // A new provider value is requested on every injection, so reinjecting the same activity
        // can replace its presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
