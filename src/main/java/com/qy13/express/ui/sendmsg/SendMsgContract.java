/*
 * Contract between the message-sending screen and its presenter: send a mobile number, save a
 * template type, and receive success callbacks.
 */
package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseContract;

public interface SendMsgContract {
    interface View extends BaseContract.Baseview {
        void sendSuccess();
        void saveSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void send(String mobile);
        void save(int type);
    }
}
