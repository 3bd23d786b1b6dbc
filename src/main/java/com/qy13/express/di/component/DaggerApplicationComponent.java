/*
 * Implements ApplicationComponent. The Builder requires an ApplicationModule, the component keeps
 * that module, and getApplication asks it for the context on every call.
 */
package com.qy13.express.di.component;

import android.content.Context;

import com.qy13.express.di.moudule.ApplicationModule;

import dagger.internal.Preconditions;

/**
 * Component of the application: hands out the application context.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private ApplicationModule applicationModule;

  /**
   * The module was checked non-null by the builder, so getApplication can call it without a null
   * test.
   */
  private DaggerApplicationComponent(Builder builder) {
    this.applicationModule = builder.applicationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context getApplication() {
    // The module is asked again on each call and nothing is cached. A null result throws a
    // NullPointerException with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        applicationModule.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Skipping applicationModule(...) makes build throw an IllegalStateException.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
