/*
 * Receives Umeng push messages and forwards each message body, under the UmengMsg extra, to
 * MyNotificationService by starting that service with an explicit intent.
 */
package com.qy13.express.component.service;

import android.content.Context;
import android.content.Intent;

import com.qy13.express.utils.LoggerUtil;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override public void onMessage(Context context, Intent intent) {
        LoggerUtil.d("zlz", "onMessage");
        String body = intent.getStringExtra("body");
        Intent myIntent = new Intent();
        myIntent.setClass(context, MyNotificationService.class);
        myIntent.putExtra("UmengMsg", body);
        context.startService(myIntent);
    }
}
