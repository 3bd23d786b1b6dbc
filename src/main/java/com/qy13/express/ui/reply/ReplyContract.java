/*
 * Pairs the reply list screen with its presenter: the three presenter calls take the same phone,
 * status and date filter, and results return through setArticleDate.
 */
package com.qy13.express.ui.reply;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.Reply;

import java.util.List;

public interface ReplyContract {
    interface View extends BaseContract.Baseview {
        void setArticleDate(List<Reply> aList, int loadType);//刷新数据或更多数据
    }

    interface Presenter extends BaseContract.Basepresenter<ReplyContract.View> {
        void getItems(String phone,int status,String curdate);
        void refresh(String phone,int status,String curdate);
        void loadMore(String phone,int status,String curdate);
    }
}
