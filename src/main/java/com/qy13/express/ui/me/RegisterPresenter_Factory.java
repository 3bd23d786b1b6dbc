/*
 * Dagger factory that shares one stateless instance; its get builds a new RegisterPresenter on
 * every call.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private static final RegisterPresenter_Factory INSTANCE = new RegisterPresenter_Factory();

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter();
  }

  public static RegisterPresenter_Factory create() {
    return INSTANCE;
  }
}
