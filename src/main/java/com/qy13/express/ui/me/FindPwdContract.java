/*
 * Contract for the password-recovery screen: the presenter requests a code for a phone number and
 * type, and the view is told only of success here; failures use the base view's showFaild.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;

public interface FindPwdContract {
    interface View extends BaseContract.Baseview {
        void getTelCodeSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void getTelCode(String phone, int type);
    }

}
