/*
 * Sends SMS-code and registration requests through a Retrofit service and turns each response into
 * a view callback. Both calls apply the same pipeline: the shared scheduler setup, then the view's
 * lifetime binding, then a subscriber. The subscriber treats errcode 0 as success and any other
 * code as a failure carrying errmsg. Transport errors go to the separate throwable consumer and
 * also end in showFaild.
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

public class RegisterPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    @Inject
    public RegisterPresenter(){
    }

    @Override
    public void getTelCode(String phone, int tag) {
        // Nothing is returned; the outcome reaches the view only through getTelCodeSuccess or
        // showFaild.
        RetrofitManager.create(ApiServer.class).getTelCode(phone, tag).compose(RxSchedulers.<DataResponse>applySchedulers()).compose(mView.<DataResponse>bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        //获取成功，返回的数据
                        if (dataResponse.getErrcode() == 0){
                            mView.getTelCodeSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null" rather than
                            // passing null on.
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Here the exception message is passed as it is and may be null, unlike the
                    // register path, which wraps it in String.valueOf.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //连接网络错误，返回的错误
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void register(String account, String password, String telcode, String wxunionid) {
        RetrofitManager.create(ApiServer.class).register(account, password, telcode, wxunionid).
                compose(RxSchedulers.<DataResponse<User>>applySchedulers()).
                compose(mView.<DataResponse<User>>bindToLife()).
                subscribe(new Consumer<DataResponse<User>>() {
                    @Override
                    public void accept(DataResponse<User> result) throws Exception {
                        // On success the User payload from the response is handed to the view.
                        if (result.getErrcode() == 0){
                            mView.registerSuccess(result.getData());
                        } else {
                            mView.showFaild(String.valueOf(result.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showFaild(String.valueOf(throwable.getMessage()));
                    }
                });
    }


}
