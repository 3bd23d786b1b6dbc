/*
 * Shares one factory instance; each get call builds a new TmplPresenter.
 */
package com.qy13.express.ui.tmpl;

import dagger.internal.Factory;

public final class TmplPresenter_Factory implements Factory<TmplPresenter> {
  private static final TmplPresenter_Factory INSTANCE = new TmplPresenter_Factory();

  @Override
  public TmplPresenter get() {
    return new TmplPresenter();
  }

  public static TmplPresenter_Factory create() {
    return INSTANCE;
  }
}
