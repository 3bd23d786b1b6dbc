/*
 * Pairs the two MVP roles. A view reports failures and loading state and supplies a lifecycle
 * transformer, and a presenter is attached to and detached from such a view.
 */
package com.qy13.express.base;

import io.reactivex.ObservableTransformer;

/**
 * MVP 基础契约
 */
public interface BaseContract {

    interface Baseview {
        void showFaild(String msg);

        void showLoading();

        void hideLoading();

        /**
         * 请求随界面销毁而结束
         */
        <T> ObservableTransformer<T, T> bindToLife();
    }

    interface Basepresenter<T extends Baseview> {
        void attachView(T view);

        void detachView();
    }
}
