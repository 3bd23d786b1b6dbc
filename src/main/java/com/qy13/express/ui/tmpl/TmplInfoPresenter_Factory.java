/*
 * Shares one factory instance, and each call to get builds a new TmplInfoPresenter with its
 * no-argument constructor.
 */
package com.qy13.express.ui.tmpl;

import dagger.internal.Factory;

public final class TmplInfoPresenter_Factory implements Factory<TmplInfoPresenter> {
  private static final TmplInfoPresenter_Factory INSTANCE = new TmplInfoPresenter_Factory();

  @Override
  public TmplInfoPresenter get() {
    return new TmplInfoPresenter();
  }

  public static TmplInfoPresenter_Factory create() {
    return INSTANCE;
  }
}
