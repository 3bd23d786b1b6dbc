/*
 * Activity base for the MVP screens. It owns the activity injection component, the presenter link,
 * one progress dialog and a destroy signal. Subclasses supply the four abstract hooks. onCreate
 * drives them, and onDestroy undoes the setup and emits on a subject so that streams wrapped by
 * bindToLife stop along with the screen.
 */
package com.qy13.express.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.qy13.express.MyApp;
import com.qy13.express.di.component.ActivityComponent;
import com.qy13.express.di.component.DaggerActivityComponent;
import com.qy13.express.di.moudule.ActivityModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Activity 基类：布局、绑定、注入、Presenter 关联，依次调用 initView、bindEvents
 */
public abstract class BaseActivity<T extends BaseContract.Basepresenter> extends AppCompatActivity implements BaseContract.Baseview {

    @Inject
    protected T mPresenter;
    protected ActivityComponent mActivityComponent;
    private Unbinder unbinder;
    private ProgressDialog mLoading;
    private final PublishSubject<Object> mDestroy = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initView();

    protected abstract void bindEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application to be MyApp. The component is built before
        // initInjector so subclasses can inject from mActivityComponent.
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((MyApp) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        int layoutId = getLayoutId();
        // A zero id skips setContentView and leaves the subclass to set its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binds after the layout is set, so the annotated views can be found.
        unbinder = ButterKnife.bind(this);
        initInjector();
        // initInjector is expected to fill mPresenter; if it stays null, it is skipped here and in
        // onDestroy. Attaching before initView lets view setup call into the presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        bindEvents();
    }

    @Override
    protected void onDestroy() {
        // Emits first so in-flight streams stop before the presenter is detached. PublishSubject
        // does not replay, so a stream composed with bindToLife after this point is not cut.
        mDestroy.onNext(this);
        // Dismissing here keeps a showing dialog from outliving the activity window.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showFaild(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading() {
        // Created on the first call and reused on later calls.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public <X> ObservableTransformer<X, X> bindToLife() {
        return upstream -> upstream.takeUntil(mDestroy);
    }
}
