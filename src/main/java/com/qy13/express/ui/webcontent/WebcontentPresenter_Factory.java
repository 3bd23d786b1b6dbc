/*
 * Creates WebcontentPresenter for Dagger: create always returns the one shared factory instance,
 * and each get builds a new presenter with the no-argument constructor.
 */
package com.qy13.express.ui.webcontent;

import dagger.internal.Factory;

public final class WebcontentPresenter_Factory implements Factory<WebcontentPresenter> {
  private static final WebcontentPresenter_Factory INSTANCE = new WebcontentPresenter_Factory();

  @Override
  public WebcontentPresenter get() {
    return new WebcontentPresenter();
  }

  public static WebcontentPresenter_Factory create() {
    return INSTANCE;
  }
}
