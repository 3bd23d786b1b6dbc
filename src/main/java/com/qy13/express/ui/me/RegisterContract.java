/*
 * Pairs the registration screen with its presenter. The presenter takes registration and SMS-code
 * requests and reports back through the view's success callbacks or through the base view's
 * failure method.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.User;

public interface RegisterContract {
    interface View extends BaseContract.Baseview{
        void loginerror(String message);
        void registerSuccess(User success);
        void getTelCodeSuccess();

    }

    interface Presenter extends BaseContract.Basepresenter<RegisterContract.View>{
        void register(String account, String password, String telcode, String wxunionid);
        void getTelCode(String phone,int tag);

    }
}
