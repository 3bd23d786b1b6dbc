/*
 * Field-injection helper that assigns the given PhoneService to the HomeFragment's mPhoneService
 * field.
 */
package com.qy13.express.ui.home;

import com.qy13.express.ui.sendmsg.PhoneService;

public final class HomeFragment_MembersInjector {
  public static void injectMPhoneService(HomeFragment instance, PhoneService mPhoneService) {
    instance.mPhoneService = mPhoneService;
  }
}
