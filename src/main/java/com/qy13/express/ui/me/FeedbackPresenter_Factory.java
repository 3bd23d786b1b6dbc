/*
 * Dagger factory for FeedbackPresenter: create hands out one static factory, and get builds a new
 * presenter each time, so each presenter instance has its own isRequesting guard.
 */
package com.qy13.express.ui.me;

import dagger.internal.Factory;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private static final FeedbackPresenter_Factory INSTANCE = new FeedbackPresenter_Factory();

  @Override
  public FeedbackPresenter get() {
    return new FeedbackPresenter();
  }

  public static FeedbackPresenter_Factory create() {
    return INSTANCE;
  }
}
