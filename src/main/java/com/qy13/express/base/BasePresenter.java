/*
 * Holds the attached view in mView between attachView and detachView. After detach mView is null,
 * so callbacks that arrive late must check it before use.
 */
package com.qy13.express.base;

/**
 * Presenter 基类
 */
public class BasePresenter<T extends BaseContract.Baseview> implements BaseContract.Basepresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
