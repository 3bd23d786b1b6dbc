/*
 * Supplies BindPresenter to Dagger: create returns one shared static factory, and each get call
 * builds a new presenter with the no-argument constructor.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class BindPresenter_Factory implements Factory<BindPresenter> {
  private static final BindPresenter_Factory INSTANCE = new BindPresenter_Factory();

  @Override
  public BindPresenter get() {
    return new BindPresenter();
  }

  public static BindPresenter_Factory create() {
    return INSTANCE;
  }
}
