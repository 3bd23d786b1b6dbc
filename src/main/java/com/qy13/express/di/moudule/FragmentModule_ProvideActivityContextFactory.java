/*
 * Wraps a FragmentModule as a Factory<Context>. Each get call forwards to provideActivityContext
 * with no caching or null check, and create is a static shortcut for the constructor.
 */
package com.qy13.express.di.moudule;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivityContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideActivityContext();
  }

  public static FragmentModule_ProvideActivityContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityContextFactory(module);
  }
}
