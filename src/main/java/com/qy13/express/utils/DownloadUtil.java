/*
 * Downloads an APK from a URL into Constants.PATH_APK_2, then opens the system installer on it.
 * The Runnable makes a blocking OkHttp call, so it must run off the main thread.
 */
package com.qy13.express.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.qy13.express.utils.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包
 */
public class DownloadUtil {

    /**
     * 把 url 的安装包下载到 Constants.PATH_APK_2 后打开安装界面
     */
    public static class DownLoadApkTaskThread implements Runnable {
        private Context context;
        private String url;

        public DownLoadApkTaskThread(Context context, String url) {
            // Keeps only the application context, so the task holds no Activity while the download
            // runs.
            this.context = context.getApplicationContext();
            this.url = url;
        }

        @Override
        public void run() {
            File apk = new File(Constants.PATH_APK_2);
            // Creates the target folder first, because FileOutputStream fails when it is missing.
            apk.getParentFile().mkdirs();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                LoggerUtil.d("DownloadUtil", String.valueOf(e.getMessage()));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from the application context; the read grant
            // lets the installer open the FileProvider URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
}
