/*
 * Dagger factory that returns a new SignPresenter on each get call, while create always returns
 * the single shared factory instance.
 */
package com.qy13.express.ui.tmpl;

import dagger.internal.Factory;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private static final SignPresenter_Factory INSTANCE = new SignPresenter_Factory();

  @Override
  public SignPresenter get() {
    return new SignPresenter();
  }

  public static SignPresenter_Factory create() {
    return INSTANCE;
  }
}
