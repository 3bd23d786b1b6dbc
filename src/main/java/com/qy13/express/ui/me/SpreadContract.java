/*
 * Declares what the spread screen and its presenter offer each other: the presenter can load,
 * refresh and page the list, and the view receives the results through setData.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.User;

import java.util.List;

public interface SpreadContract {
    interface View extends BaseContract.Baseview {

        /**
         * tag is 0 when the page replaces the list and 1 when it is appended; count is shown
         * beside the list as text.
         */
        void setData(List<User> users, int tag, String count);
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void loadItems();

        void refresh();

        void loadMore();

    }

}
