// Stand-in for Umeng ShareAction: no share app is installed, so open() reports an error to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private SHARE_MEDIA[] mPlatforms;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Unlike Umeng, which shows a share panel, this just reports onStart then onError for the
     * first listed platform.
     */
    public void open() {
        final SHARE_MEDIA platform = mPlatforms[0];
        new Handler(Looper.getMainLooper()).post(() -> {
            mListener.onStart(platform);
            mListener.onError(platform, new Throwable("没有安装应用"));
        });
    }
}
