/*
 * Supplies PhoneService to Dagger through one shared factory object, building a new service on
 * each get.
 */
package com.qy13.express.ui.sendmsg;

import dagger.internal.Factory;

public final class PhoneService_Factory implements Factory<PhoneService> {
  private static final PhoneService_Factory INSTANCE = new PhoneService_Factory();

  @Override
  public PhoneService get() {
    return new PhoneService();
  }

  public static PhoneService_Factory create() {
    return INSTANCE;
  }
}
