/*
 * Presenter that sends the logout request and reports to the settings view. errcode 0 calls
 * logoutSuccess; any other code, or a stream error, calls showFaild.
 */
package com.qy13.express.ui.settings;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    @Inject
    public SettingsPresenter() {
    }

    @Override
    public void logout() {
        // The chain is composed with the schedulers and then the view's bindToLife() transformer,
        // and it dereferences mView, so a view must be attached first.
        RetrofitManager.create(ApiServer.class)
                .logout()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.logoutSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null";
                            // SettingsActivity ignores the text anyway.
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }
}
