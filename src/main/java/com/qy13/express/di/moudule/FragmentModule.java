/*
 * Dagger module built around one fragment that provides that fragment, its hosting activity, and
 * the same activity as a Context qualified "Activity", each under the PerFragment scope.
 */
package com.qy13.express.di.moudule;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.qy13.express.di.scope.ContextLife;
import com.qy13.express.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * FragmentModule
 */
@Module
public class FragmentModule {

    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * 提供Activity 的Context
     */
    @PerFragment
    @ContextLife("Activity")
    @Provides
    public Context provideActivityContext() {
        // Asks the fragment at the moment it is called, so the result depends on whether the
        // fragment is attached to an activity then.
        return mFragment.getActivity();
    }

    @PerFragment
    @Provides
    public Activity provideActivity(){
        return mFragment.getActivity();
    }

    @PerFragment
    @Provides
    public Fragment provideFragment(){
        return mFragment;
    }

}
