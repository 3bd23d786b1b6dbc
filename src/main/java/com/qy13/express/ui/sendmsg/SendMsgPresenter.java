/*
 * Presenter for the message screen: each method makes one ApiServer request built by
 * RetrofitManager and reports the outcome to the attached view. Each request is composed with
 * RxSchedulers.applySchedulers() and then the view's bindToLife() transformer before subscribing.
 * A response with errcode 0 triggers the matching success callback. Any other errcode, or an error
 * in the stream, goes to showFaild. mView must already be attached when send or save is called,
 * because both dereference it while building the chain.
 */
package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SendMsgPresenter extends BasePresenter<SendMsgContract.View> implements SendMsgContract.Presenter {

    @Inject
    public SendMsgPresenter() {}

    @Override
    public void save(int type) {
        // Passes the type straight to checkTmpl; only errcode 0 counts as a successful save.
        RetrofitManager.create(ApiServer.class).checkTmpl(type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.saveSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null" instead of
                            // throwing.
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures arrive here; getMessage() may be null, and
                        // that null is passed on as is.
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void send(String mobile) {
        // Same response handling as save, but the request is send(mobile) and success calls
        // sendSuccess.
        RetrofitManager.create(ApiServer.class).send(mobile)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.sendSuccess();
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
