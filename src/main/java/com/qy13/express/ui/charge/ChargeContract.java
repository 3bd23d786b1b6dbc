/*
 * Pairs the presenter's pay request with the view callback that receives the server's order data
 * string.
 */
package com.qy13.express.ui.charge;

import com.qy13.express.base.BaseContract;

public interface ChargeContract {
    interface Presenter extends BaseContract.Basepresenter<ChargeContract.View> {
        void pay(int  money,int type,String deviceId);
    }

    interface View extends BaseContract.Baseview {
        void paidSuccess(String mapValue);
    }
}
