/*
 * Supplies ResetPwdPresenter instances for injection: create always returns the one shared,
 * stateless factory, and each get call builds a new presenter.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class ResetPwdPresenter_Factory implements Factory<ResetPwdPresenter> {
  private static final ResetPwdPresenter_Factory INSTANCE = new ResetPwdPresenter_Factory();

  @Override
  public ResetPwdPresenter get() {
    return new ResetPwdPresenter();
  }

  public static ResetPwdPresenter_Factory create() {
    return INSTANCE;
  }
}
