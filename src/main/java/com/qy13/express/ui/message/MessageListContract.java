/*
 * Pairs the message list screen with its presenter. Queries take phone, type, status, date and
 * curDate. Results return through setArticleDate with a load type, and a completed resend returns
 * through resendSuccess.
 */
package com.qy13.express.ui.message;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Message;

public interface MessageListContract {
    interface Presenter extends BaseContract.Basepresenter<View> {
        void refresh(String phone, int type, int status,int date,String curDate);
        void loadMore(String phone, int type, int status,int date,String curDate);
        void resend(Message.DatasBean datasBean);
        void getItems(String phone, int type, int status,int date,String curDate);
    }

    interface View extends BaseContract.Baseview {
        /**
         * loadtype 0 replaces the list and 1 appends to it.
         */
        void setArticleDate(Message datas, int loadtype);
        void resendSuccess();
    }

}
