/*
 * Wraps a FragmentModule as a Factory<Activity>. get forwards to provideActivity on every call
 * without caching, and create simply calls the constructor.
 */
package com.qy13.express.di.moudule;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return module.provideActivity();
  }

  public static FragmentModule_ProvideActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
