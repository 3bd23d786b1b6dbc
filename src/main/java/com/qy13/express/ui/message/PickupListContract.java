/*
 * Declares the view and presenter pair for the pickup list. getItems, refresh and loadMore take
 * the same five filters: search text, search type, status index, date-range index and an explicit
 * date. pickup acts on one record with a pickup type, and the view gets results through
 * setArticleDate and pickupSuccess.
 */
package com.qy13.express.ui.message;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Message;

public interface PickupListContract {

    //对于经常使用的关于UI的方法可以定义到Baseview中
    interface View extends BaseContract.Baseview {

        void setArticleDate(Message bean,int loadType);
        void pickupSuccess(int pickupType);

    }
    interface Presenter extends BaseContract.Basepresenter<View> {

        void getItems( String num, int type,int status,int selectDate,String curDate);
        void refresh( String num, int type,int status,int selectDate,String curDate);
        void loadMore(String num, int type,int status,int selectDate,String curDate);
        void pickup( Message.DatasBean bean,int pickuptype);


    }
}
