/*
 * Exposes the application-wide Context under the ContextLife("Application") qualifier, so
 * components that depend on this one can reach it.
 */
package com.qy13.express.di.component;

import android.content.Context;

import com.qy13.express.di.moudule.ApplicationModule;
import com.qy13.express.di.scope.ContextLife;
import com.qy13.express.di.scope.PerApp;

import dagger.Component;

/**
 * ApplicationComponent
 */
@PerApp
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @ContextLife("Application")
    Context getApplication();
}
