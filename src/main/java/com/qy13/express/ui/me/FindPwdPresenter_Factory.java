/*
 * Hands out a new FindPwdPresenter on every get call, while the factory itself is one shared
 * instance returned by create.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class FindPwdPresenter_Factory implements Factory<FindPwdPresenter> {
  private static final FindPwdPresenter_Factory INSTANCE = new FindPwdPresenter_Factory();

  @Override
  public FindPwdPresenter get() {
    return new FindPwdPresenter();
  }

  public static FindPwdPresenter_Factory create() {
    return INSTANCE;
  }
}
