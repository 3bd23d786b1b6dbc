/*
 * Supplies HomePresenter to dependency injection. Each get builds a new presenter, while create
 * returns one shared factory held in a lazily initialised holder class.
 */
package com.qy13.express.ui.home;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  @Override
  public HomePresenter get() {
    return new HomePresenter();
  }

  public static HomePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();
  }
}
