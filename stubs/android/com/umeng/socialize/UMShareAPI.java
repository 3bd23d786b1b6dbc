// Stand-in for Umeng UMShareAPI: WeChat sign-in answers with the unionid in system property "umeng.wx.unionid".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Any platform gets a map with only unionid here, while Umeng's map also holds profile fields
     * such as name and icon.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            String unionId = System.getProperty("umeng.wx.unionid");
            if (TextUtils.isEmpty(unionId)) {
                listener.onError(platform, 2, new Throwable("未安装微信"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("unionid", unionId);
            listener.onComplete(platform, 2, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
