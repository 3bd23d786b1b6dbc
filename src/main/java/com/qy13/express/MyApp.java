/*
 * Application that keeps a static reference to itself and sets up process-wide services in
 * onCreate: an injection component, a greenDAO session on express.db, and push registration. The
 * device token from a successful registration is saved in the "config" preferences. The static
 * AppData object holds runtime state shared across the app, such as the download id that
 * UpdataReceiver checks when a download finishes. The version helpers read the package's own info.
 */
package com.qy13.express;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.qy13.express.component.service.UmengNotificationService;
import com.qy13.express.db.DaoMaster;
import com.qy13.express.db.DaoSession;
import com.qy13.express.di.component.ApplicationComponent;
import com.qy13.express.di.component.DaggerApplicationComponent;
import com.qy13.express.di.moudule.ApplicationModule;
import com.qy13.express.utils.constants.SPConstants;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class MyApp extends Application {

    private static MyApp instance;
    public static AppData appData = new AppData();
    public Activity mainActivity;
    private ApplicationComponent mApplicationComponent;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance and getAppContext work for the code below.
        // Before onCreate runs, getInstance returns null.
        instance = this;
        Utils.init(this);
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // DevOpenHelper drops and recreates all tables when the schema version changes, so stored
        // rows do not survive such an upgrade. The session lives as long as the process.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "express.db").getWritableDb()).newSession();
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Each successful registration overwrites the earlier token under the same key.
                SPUtils.getInstance("config").put(SPConstants.UMENF_DEVICEID, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Dereferences instance, so calling it before onCreate throws a NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    public String getVersionCode() {
        return String.valueOf(getPackageInfo().versionCode);
    }

    /**
     * Queries the app's own package with no flags and rethrows the checked NameNotFoundException
     * as an unchecked IllegalStateException, so callers need no try block.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 全局运行状态：网络连接、下载任务
     */
    public static class AppData {
        /**
         * Starts as true, so anything that reads it before a network check treats the device as
         * online.
         */
        private boolean connected = true;
        /**
         * Zero until a download is recorded. A finished-download broadcast is compared against
         * this value.
         */
        private long downloadId;

        public boolean isConnected() {
            return connected;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public long getDownloadId() {
            return downloadId;
        }

        public void setDownloadId(long downloadId) {
            this.downloadId = downloadId;
        }
    }
}
