/*
 * Started service that turns a "UmengMsg" string extra into a single notification per start. Title
 * and text come from a nested "body" object and fall back to the app name and the raw string. The
 * service stops itself after each start.
 */
package com.qy13.express.component.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.qy13.express.R;
import com.qy13.express.ui.SplashActivity;

import org.json.JSONObject;

/**
 * 把友盟推送消息（"UmengMsg"，消息体 JSON）显示为通知，点击打开应用
 */
public class MyNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only works through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra shows nothing, and the service still stops below.
        String body = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (body != null) {
            String title = getString(R.string.app_name);
            String text = body;
            try {
                // Example: {"body":{"title":"A"}} shows title A with the whole raw string as text.
                // A top-level object with no "body" keeps the app name and the raw string.
                JSONObject json = new JSONObject(body).optJSONObject("body");
                if (json != null) {
                    title = json.optString("title", title);
                    text = json.optString("text", body);
                }
            } catch (Exception e) {
                // 不是 JSON 时直接显示原文
            }
            // Opens the splash screen. FLAG_UPDATE_CURRENT replaces the extras of a matching
            // pending intent, and FLAG_IMMUTABLE stops the receiving side from altering it.
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "push")
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(open)
                    .setAutoCancel(true);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later the "push" channel must exist before notifying, and
                // creating it again with the same values has no effect.
                manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Using startId as the notification id gives each start its own notification instead
            // of replacing the previous one.
            manager.notify(startId, builder.build());
        }
        // stopSelf(startId) stops the service only if no newer start has arrived. START_NOT_STICKY
        // keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
