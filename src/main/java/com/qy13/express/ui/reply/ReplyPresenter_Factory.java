/*
 * Supplies ReplyPresenter to Dagger through one shared factory object; get builds a new presenter,
 * with no dependencies, on each call.
 */
package com.qy13.express.ui.reply;

import dagger.internal.Factory;

public final class ReplyPresenter_Factory implements Factory<ReplyPresenter> {
  private static final ReplyPresenter_Factory INSTANCE = new ReplyPresenter_Factory();

  @Override
  public ReplyPresenter get() {
    return new ReplyPresenter();
  }

  public static ReplyPresenter_Factory create() {
    return INSTANCE;
  }
}
