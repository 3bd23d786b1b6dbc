/*
 * Pairs the password screen with its presenter: resetPwd serves the SMS-code flow and chagePwd the
 * old-password flow, and both are answered through operSuccess.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;

public interface ResetPwdContract {
    interface View extends BaseContract.Baseview{
        void operSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<ResetPwdContract.View>{
        void resetPwd(String phone,String telCode, String password);

        void chagePwd(String oldpassword, String password);
    }
}
