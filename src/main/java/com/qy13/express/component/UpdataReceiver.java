/*
 * On a finished-download broadcast, checks the id against the one recorded in MyApp.appData. If
 * they match, it opens the system installer on the APK at Constants.PATH_APK_1 through a
 * FileProvider content URI.
 */
package com.qy13.express.component;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.qy13.express.MyApp;
import com.qy13.express.utils.constants.Constants;

import java.io.File;

/**
 * 安装包下载完成后打开安装界面
 */
public class UpdataReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1. Any id other than the recorded one makes the receiver return
        // without doing anything.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id != MyApp.appData.getDownloadId()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for this package whose paths cover the
        // file, or getUriForFile throws.
        install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Constants.PATH_APK_1)), "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a receiver context, and the read grant
        // lets the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
