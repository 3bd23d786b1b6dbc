/*
 * Provides SpreadPresenter instances for injection: create returns one shared factory, and every
 * get call builds a new presenter whose paging starts at page 1.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class SpreadPresenter_Factory implements Factory<SpreadPresenter> {
  private static final SpreadPresenter_Factory INSTANCE = new SpreadPresenter_Factory();

  @Override
  public SpreadPresenter get() {
    return new SpreadPresenter();
  }

  public static SpreadPresenter_Factory create() {
    return INSTANCE;
  }
}
