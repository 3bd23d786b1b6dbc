// Stand-in for the courier-bill scanner SDK's ISBaseSDK: the licence check refuses every app key.
package com.pelrofen.exp.sdk.key;

import android.app.Application;

public class ISBaseSDK {

    public ISBaseSDK() {
    }

    public int initRecognizer(Application application, String appKey) {
        return -1;
    }

    public void releaseRecognizer() {
    }
}
