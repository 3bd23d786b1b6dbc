/*
 * Contract for the settings screen: the presenter offers logout, and the view receives
 * logoutSuccess.
 */
package com.qy13.express.ui.settings;

import com.qy13.express.base.BaseContract;

public interface SettingsContract {

    interface View extends BaseContract.Baseview {
        void logoutSuccess();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void logout();
    }
}
