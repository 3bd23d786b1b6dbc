/*
 * Supplies MessageListPresenter to Dagger: create returns one shared factory, and each get call
 * builds a new presenter through its empty constructor.
 */
package com.qy13.express.ui.message;

import dagger.internal.Factory;

public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {

  private static final MessageListPresenter_Factory INSTANCE = new MessageListPresenter_Factory();

  @Override
  public MessageListPresenter get() {
    return new MessageListPresenter();
  }

  public static MessageListPresenter_Factory create() {
    return INSTANCE;
  }

}
