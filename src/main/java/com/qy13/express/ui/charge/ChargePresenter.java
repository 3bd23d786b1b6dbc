/*
 * Places a charge order with the server and reports the reply to the view. pay builds the API
 * call, runs it on the shared schedulers, ties it to the view's lifecycle and subscribes. An
 * errcode of 0 leads to paidSuccess with the data as text, and any other code or a thrown error
 * leads to showFaild.
 */
package com.qy13.express.ui.charge;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ChargePresenter extends  BasePresenter<ChargeContract.View > implements ChargeContract.Presenter {

    @Inject
    public ChargePresenter() {
    }

    @Override
    public void pay(int  money,int type,String imei) {
        RetrofitManager.create(ApiServer.class)
                .pay(money,type,imei)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<String>>() {
                    @Override
                    public void accept(DataResponse response) throws Exception {
                        if (response.getErrcode()==0) {
                            // Concatenating with an empty string turns the data into text, so a
                            // null data field arrives as "null".
                            mView.paidSuccess(""+response.getData());
                        } else {
                            // String.valueOf turns a null message into the text "null".
                            mView.showFaild(String.valueOf(response.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors arrive here carrying the exception's message.
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }
}
