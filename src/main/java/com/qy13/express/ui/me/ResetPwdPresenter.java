/*
 * Sends password-change and password-reset requests to the server and reports the outcome to the
 * attached view. Each method builds its request through ApiServer via RetrofitManager, applies the
 * shared schedulers and binds the subscription to the view's lifecycle. It then maps the reply
 * onto one of two view callbacks. An errcode of 0 leads to operSuccess; any other errcode, or a
 * thrown error, leads to showFaild with a message. No state is kept between calls, so the two
 * methods can be used in any order.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    @Inject
    public ResetPwdPresenter() {
    }


    @Override
    public void chagePwd(String oldp, String newp) {
        RetrofitManager.create(ApiServer.class).changePwd(
                oldp, newp)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.operSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null" rather than
                            // handing null to the view.
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors land here; getMessage may return null, and
                        // that null is passed to the view as is.
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void resetPwd(String account, String code, String password) {
        RetrofitManager.create(ApiServer.class).resetPwd(
                account, code, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.operSuccess();
                        } else {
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
