/*
 * On each network-change broadcast, reads the current connectivity, posts a disconnect event on
 * the RxBus only when offline, and stores the new state in the shared app data.
 */
package com.qy13.express.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.qy13.express.MyApp;
import com.qy13.express.event.NetWorkChangeEvent;
import com.qy13.express.utils.RxBus;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isConnected();
        MyApp.appData.isConnected();

        //没网时弹断网提示框
        if (!isConnected) {
            // Only losing the connection raises an event; regaining it just updates the stored
            // flag below.
            RxBus.getInstance().post(new NetWorkChangeEvent("断网啦!"));
        }

        MyApp.appData.setConnected(isConnected);
    }
}
