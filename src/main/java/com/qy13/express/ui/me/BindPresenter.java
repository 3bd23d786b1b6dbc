/*
 * Sends the code request and the bind request for the binding screen through the ApiServer
 * Retrofit interface and turns each reply into one view callback. Both requests run on the
 * schedulers from RxSchedulers and are tied to the view's lifecycle through bindToLife, so mView
 * must be attached before either method is called. Error codes other than the ones routed below,
 * and any thrown error, end in showFaild.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.User;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class BindPresenter extends BasePresenter<BindContract.View> implements BindContract.Presenter {

    @Inject
    public BindPresenter() {

    }

    @Override
    public void getTelCode(String phone, int type) {
        // Reply routing: errcode 0 means the code was sent, 2 sends the user to registration, and
        // anything else shows the server message; String.valueOf turns a null message into "null"
        // instead of throwing.
        RetrofitManager.create(ApiServer.class).getTelCode(phone, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse response) throws Exception {
                        if (response.getErrcode() == 0) {
                            mView.getTelCodeSuccess();
                        } else if (response.getErrcode() == 2) {
                            mView.gotoRegister();
                        } else {
                            mView.showFaild(String.valueOf(response.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures arrive here instead of in the success
                        // consumer; the message may be null.
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void doBind(String weixinOpenId, String phone, String telcode) {
        // The ApiServer method takes phone, code and open id in that order, which differs from
        // this method's parameter order.
        RetrofitManager.create(ApiServer.class).bindWechat(phone,telcode,weixinOpenId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<User>>() {
                    @Override
                    public void accept(DataResponse<User> response) throws Exception {
                        if (response.getErrcode()==0){
                            // On success the User payload from the reply goes to the view
                            // unchanged.
                            mView.bindSuccess(response.getData());

                        }else {
                            mView.showFaild(String.valueOf(response.getErrmsg()));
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
