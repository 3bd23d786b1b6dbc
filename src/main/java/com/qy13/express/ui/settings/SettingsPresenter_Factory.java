/*
 * Dagger factory that returns one shared stateless instance from create(), while each get() builds
 * a new SettingsPresenter.
 */
package com.qy13.express.ui.settings;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {

    private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();

    @Override
    public SettingsPresenter get() {
        return new SettingsPresenter();
    }

    public static SettingsPresenter_Factory create() {
        return INSTANCE;
    }

}
