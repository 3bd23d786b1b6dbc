/*
 * Dagger factory kept as one shared instance; its get builds a new ChargePresenter on every call.
 */
package com.qy13.express.ui.charge;

import dagger.internal.Factory;

public final class ChargePresenter_Factory implements Factory<ChargePresenter> {
  private static final ChargePresenter_Factory INSTANCE = new ChargePresenter_Factory();

  @Override
  public ChargePresenter get() {
    return new ChargePresenter();
  }

  public static ChargePresenter_Factory create() {
    return INSTANCE;
  }
}
