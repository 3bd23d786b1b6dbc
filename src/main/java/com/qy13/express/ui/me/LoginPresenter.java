/*
 * Sends phone-and-password or WeChat logins to the server and maps each reply onto the login view.
 * Both calls apply the shared schedulers and the view's lifecycle binding, then branch on the
 * reply's error code. Code 0 delivers the user, the WeChat call also treats 2 as a case for
 * gotobind, and any other code or a thrown error reaches loginerror. register does nothing.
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

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(String phone, String pwd) {
        RetrofitManager.create(ApiServer.class)
                .login(phone, pwd, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<User>>() {
                    @Override
                    public void accept(DataResponse<User> userDataResponse) throws Exception {
                        if(userDataResponse.getErrcode()==0){
                            mView.loginSuccess(userDataResponse.getData());
                        }else{
                            // String.valueOf turns a null errmsg into the text "null", which is
                            // non-empty, so the view shows "null" as the error.
                            mView.loginerror(String.valueOf(userDataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.loginerror(throwable.getMessage());
                    }
                });
    }

    @Override
    public void register(String phone, String pwd, String telcode) {
    }

    @Override
    public void wxlogin(String wxtoken) {
        RetrofitManager.create(ApiServer.class)
                .wxlogin(wxtoken,1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<User>>(){
                    @Override
                    public void accept(DataResponse<User> userDataResponse) throws Exception {
                        if(userDataResponse.getErrcode()==0){
                            mView.loginSuccess(userDataResponse.getData());
                        }else if(userDataResponse.getErrcode()==2){
                            //跳转到绑定手机号页面
                            mView.gotobind(wxtoken);
                        }else{
                            mView.loginerror(String.valueOf(userDataResponse.getErrmsg()));
                        }


                    }
                },new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null message here leaves the dialog's default error text, because the
                        // view checks the message for emptiness.
                        mView.loginerror(throwable.getMessage());
                    }
                });
    }

}
