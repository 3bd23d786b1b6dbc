package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseContract;

/**
 * Declares the phone-scan screen's contract: the presenter has scan, and the view gets
 * scanSuccess.
 */
public interface ScanPhoneContract {
    interface View extends BaseContract.Baseview {
        void scanSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<ScanPhoneContract.View> {
        void scan();
    }
}
