/*
 * Declares the scan screen's contract: the presenter uploads a delivery record with an optional
 * file, and the view receives the success message.
 */
package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BaseContract;

import java.io.File;

public interface ScanContract {
    interface View extends BaseContract.Baseview {
        void uploadSuccess(String msg);
    }

    interface Presenter extends BaseContract.Basepresenter<ScanContract.View> {
        void upload(String delivery_method, File file, String intro);
    }
}
