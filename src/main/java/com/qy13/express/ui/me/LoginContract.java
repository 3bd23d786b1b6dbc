/*
 * Defines the calls between the login screen and its presenter: the presenter takes phone,
 * password or WeChat token requests, and the view receives a user, an error message or a request
 * to bind a phone.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.User;

public interface LoginContract {

    interface View extends BaseContract.Baseview{

        void loginSuccess(User data);
        void loginerror(String msg);

        void registerSuccess(User user);

        void gotobind(String wxtoken);
    }

    interface Presenter extends BaseContract.Basepresenter<View>{
        void login(String phone, String pwd);

        void register(String phone, String pwd, String telcode);

        void wxlogin(String wxtoken);

    }
}
