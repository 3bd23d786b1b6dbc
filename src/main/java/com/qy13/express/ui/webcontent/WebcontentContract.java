/*
 * Pairs the presenter's collect calls, each taking an item id, with view callbacks that carry a
 * message to show on success.
 */
package com.qy13.express.ui.webcontent;

import com.qy13.express.base.BaseContract;

public interface WebcontentContract {
    interface Presenter extends BaseContract.Basepresenter<View> {
        void addCollect(int id);
        void removeCollect(int id);
    }

    interface View extends BaseContract.Baseview {
        void addCollectSuccess(String msg);
        void removeCollectSuccess(String msg);
    }
}
