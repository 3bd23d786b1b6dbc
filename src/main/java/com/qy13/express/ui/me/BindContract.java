/*
 * Pairs the phone-binding screen's view callbacks with the presenter calls that drive them:
 * getTelCode leads to getTelCodeSuccess or gotoRegister, and doBind leads to bindSuccess.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.User;

public interface BindContract {
    interface View extends BaseContract.Baseview {
        void getTelCodeSuccess();

        void bindSuccess(User data);

        void gotoRegister();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void getTelCode(String phone, int type);

        void doBind(String weixinOpenId, String phone, String telcode);
    }
}
