/*
 * Supplies a new PickupListPresenter on each get call, while create always hands back the one
 * shared factory instance.
 */
package com.qy13.express.ui.message;

import dagger.internal.Factory;

public final class PickupListPresenter_Factory implements Factory<PickupListPresenter> {
  private static final PickupListPresenter_Factory INSTANCE = new PickupListPresenter_Factory();

  @Override
  public PickupListPresenter get() {
    return new PickupListPresenter();
  }

  public static PickupListPresenter_Factory create() {
    return INSTANCE;
  }
}
