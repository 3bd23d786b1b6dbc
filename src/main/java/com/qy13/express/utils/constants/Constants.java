/*
 * Shared constants: a network cache path and two APK download paths, an intent extra key, a page
 * size, request codes for camera, album and cropping, and third-party app ids.
 */
package com.qy13.express.utils.constants;

import android.os.Environment;

import com.qy13.express.MyApp;
import com.qy13.express.utils.FileUtil;

public interface Constants {

    /**
     * 请求网络的缓存地址
     */
    String PATH_NETCACHE = FileUtil.getCachePath(MyApp.getAppContext(), "netData");

    /**
     * apk缓存地址
     */
    String PATH_APK_1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/fkd.apk";
    /**
     * Both APK paths point into the public Downloads directory and are computed once, when the
     * interface is first initialized.
     */
    String PATH_APK_2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/app-release.apk";

    /**
     * intent
     */
    String APK_URL = "apk_url";

    int PAGE_SIZE = 10;
    int REQUEST_CAMERA_CODE = 23;
    int REQUEST_ALBUM_CODE = 24;
    int REQUEST_CUTTING_CODE = 25;

    String APP_ID = "YOUR_WECHAT_APP_ID";

    String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
