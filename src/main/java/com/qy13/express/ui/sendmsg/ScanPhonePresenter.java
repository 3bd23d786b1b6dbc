/*
 * Presenter for the phone-scan screen; scan does nothing, and the class holds no state beyond
 * BasePresenter.
 */
package com.qy13.express.ui.sendmsg;

import com.qy13.express.base.BasePresenter;

import javax.inject.Inject;

public class ScanPhonePresenter extends BasePresenter<ScanPhoneContract.View> implements ScanPhoneContract.Presenter {

    @Inject
    public ScanPhonePresenter() {
    }

    @Override
    public void scan() {
    }
}
