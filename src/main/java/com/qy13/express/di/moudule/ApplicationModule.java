/*
 * Dagger module that holds the app object passed to its constructor and provides its application
 * context, qualified as "Application" and scoped per app.
 */
package com.qy13.express.di.moudule;

import android.content.Context;

import com.qy13.express.MyApp;
import com.qy13.express.di.scope.ContextLife;
import com.qy13.express.di.scope.PerApp;

import dagger.Module;
import dagger.Provides;

/**
 * ApplicationModule
 */
@Module
public class ApplicationModule {

    private MyApp mApplication;

    public ApplicationModule(MyApp application) {
        mApplication = application;
    }

    /**
     * 提供Application 的Context
     */
    @PerApp
    @ContextLife("Application")
    @Provides
    public Context provideApplicationContext() {
        // Under the PerApp scope, a component of that scope calls this once and reuses the
        // context.
        return mApplication.getApplicationContext();
    }


}
