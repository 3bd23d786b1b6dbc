/*
 * Holds the Activity passed to its constructor and provides it twice: once as a Context qualified
 * ContextLife("Activity") and once as an Activity. Both bindings are PerActivity-scoped and return
 * the same object.
 */
package com.qy13.express.di.moudule;

import android.app.Activity;
import android.content.Context;

import com.qy13.express.di.scope.ContextLife;
import com.qy13.express.di.scope.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * ActivityModule
 */
@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @PerActivity
    @ContextLife("Activity")
    @Provides
    public Context provideActivityContext() {
        return mActivity;
    }

    @PerActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
