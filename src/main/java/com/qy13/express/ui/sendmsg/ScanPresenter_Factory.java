package com.qy13.express.ui.sendmsg;

import dagger.internal.Factory;

/**
 * Supplies ScanPresenter to Dagger through one shared factory object; get constructs a new
 * presenter each time.
 */
public final class ScanPresenter_Factory implements Factory<ScanPresenter> {
  private static final ScanPresenter_Factory INSTANCE = new ScanPresenter_Factory();

  @Override
  public ScanPresenter get() {
    return new ScanPresenter();
  }

  public static ScanPresenter_Factory create() {
    return INSTANCE;
  }
}
