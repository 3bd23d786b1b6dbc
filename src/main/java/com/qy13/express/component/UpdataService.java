/*
 * Downloads an APK through the system DownloadManager when started with an apk_url extra, and
 * stores the returned download id in the shared app data. A receiver for the download-complete
 * broadcast is registered in onCreate and unregistered in onDestroy, so it lives as long as the
 * service. Returning START_REDELIVER_INTENT makes the system restart the service with the same
 * intent if its process is killed.
 */
package com.qy13.express.component;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.utils.constants.Constants;

import java.io.File;

public class UpdataService extends Service {
    private Context mContext;
    private BroadcastReceiver mReceiver;

    public UpdataService() {
        // The service itself is the context used for the string lookups in downloadApk.
        this.mContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mReceiver = new UpdataReceiver();
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String apk_url = intent.getStringExtra("apk_url");
        // flags is 0 on a first delivery, while a redelivered intent carries
        // START_FLAG_REDELIVERY, so a restart after the process is killed does not enqueue the
        // same download twice.
        if (!TextUtils.isEmpty(apk_url) && flags == 0) {
            long id = downloadApk(apk_url);
            MyApp.appData.setDownloadId(id);
        }
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private long downloadApk(String downloadUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloadDir.mkdir();

        // Removes any file left at Constants.PATH_APK_1 before the new download is queued.
        File file = new File(Constants.PATH_APK_1);
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "fkd.apk");
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription(mContext.getString(R.string.downloading));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // The MIME type comes from the URL's extension; for example, a URL ending in .apk maps to
        // application/vnd.android.package-archive, and an unknown extension gives null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request
            .NETWORK_WIFI);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns an id at once, while the download runs in the system service and its
        // completion arrives as the broadcast the registered receiver listens for.
        long id = downloadManager.enqueue(request);
        return id;
    }
}
