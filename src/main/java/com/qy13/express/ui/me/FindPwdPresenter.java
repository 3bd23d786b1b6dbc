/*
 * Requests a phone verification code for password recovery and reports the outcome to the view.
 * getTelCode builds the API call, applies the shared schedulers and the view's lifecycle binding,
 * then routes an error code of 0 to getTelCodeSuccess and any other code, or a thrown error, to
 * showFaild. mView must be non-null when getTelCode runs, since it is used while the chain is
 * being built.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 找回密码
 */
public class FindPwdPresenter extends BasePresenter<FindPwdContract.View> implements FindPwdContract.Presenter {

    @Inject
    public FindPwdPresenter() {
    }

    @Override
    public void getTelCode(String telnum, int type) {
        RetrofitManager.create(ApiServer.class)
                .getTelCode(telnum, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.getTelCodeSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null" rather than
                            // passing null to the view.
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
