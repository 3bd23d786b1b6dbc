/*
 * Defines the home screen contract. HomeFragment implements View and calls refresh, checkUpdate
 * and readReply on the Presenter. Results come back through setInitData, needUpdate, readAllFailed
 * and the base view's methods.
 */
package com.qy13.express.ui.home;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.HomeData;
import com.qy13.express.bean.UpdateInfo;

public interface HomeContract {
    interface View extends BaseContract.Baseview {
        void setInitData(HomeData data);

        void needUpdate(UpdateInfo info);

        void readAllFailed();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void refresh();

        void checkUpdate();

        void readReply();
    }
}
