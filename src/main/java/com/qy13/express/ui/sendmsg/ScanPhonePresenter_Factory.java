package com.qy13.express.ui.sendmsg;

import dagger.internal.Factory;

/**
 * Supplies ScanPhonePresenter to Dagger through one shared factory object; get constructs a new
 * presenter each time.
 */
public final class ScanPhonePresenter_Factory implements Factory<ScanPhonePresenter> {
  private static final ScanPhonePresenter_Factory INSTANCE = new ScanPhonePresenter_Factory();

  @Override
  public ScanPhonePresenter get() {
    return new ScanPhonePresenter();
  }

  public static ScanPhonePresenter_Factory create() {
    return INSTANCE;
  }
}
