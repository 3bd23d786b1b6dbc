// Stand-in for iFlytek MSC InitListener.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
