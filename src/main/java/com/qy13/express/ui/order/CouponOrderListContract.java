/*
 * Pairs the coupon order list view and presenter. The presenter fetches pages for an order type,
 * and the view receives each page with code 0 to replace the list or code 1 to append to it.
 */
package com.qy13.express.ui.order;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.CouponOrder;

import java.util.List;

public interface CouponOrderListContract {
    //View接口
    interface View extends BaseContract.Baseview {
        void setArticleDate(List<CouponOrder> mdataitems, int code);
    }

    interface Presenter extends BaseContract.Basepresenter<CouponOrderListContract.View> {
        public void getTbkCouponItem(int orderType);

        public void refresh(int orderType);

        public void loadMore(int orderType);
    }
}
