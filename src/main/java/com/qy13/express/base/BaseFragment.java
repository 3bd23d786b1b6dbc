/*
 * Fragment counterpart of the activity base. onCreateView inflates and binds the layout, builds a
 * fragment injection component, lets the subclass inject and attach its presenter, runs the view
 * hooks and returns the inflated view. Teardown happens in onDestroyView, so the presenter link,
 * the bindings and the bound streams follow the view's lifetime rather than the fragment's.
 * Failure toasts, the reused progress dialog and bindToLife behave as in the activity base.
 */
package com.qy13.express.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.qy13.express.MyApp;
import com.qy13.express.di.component.DaggerFragmentComponent;
import com.qy13.express.di.component.FragmentComponent;
import com.qy13.express.di.moudule.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Fragment 基类：布局、绑定、注入、Presenter 关联，依次调用 initView、bindEvents
 */
public abstract class BaseFragment<T extends BaseContract.Basepresenter> extends Fragment implements BaseContract.Baseview {

    @Inject
    protected T mPresenter;
    protected FragmentComponent mFragmentComponent;
    private Unbinder unbinder;
    private ProgressDialog mLoading;
    private final PublishSubject<Object> mDestroy = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initView(View view);

    protected abstract void bindEvents(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the activity base, there is no zero check here, so getLayoutId must return a real
        // layout.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Rebuilt every time the view is created. getActivity is non-null during onCreateView, and
        // its application must be MyApp.
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((MyApp) getActivity().getApplication()).getApplicationComponent())
                .build();
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
        bindEvents(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // onNext rather than onComplete keeps the subject usable, so streams bound after the view
        // is recreated still stop at the next onDestroyView.
        mDestroy.onNext(this);
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showFaild(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            // Tied to the activity that hosted the first showLoading call and reused across view
            // recreations.
            mLoading = new ProgressDialog(getActivity());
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
