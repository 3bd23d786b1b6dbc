/*
 * Sets the calls between the coupon search screen and its presenter: list loads go one way and
 * results, tokens and failures come back the other.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.TbkCoupon;

import java.util.List;

public interface CouponSearchContract {
    interface View extends BaseContract.Baseview {
        /**
         * Type 0 replaces the list and type 1 appends to it.
         */
        void setArticleDate(List<TbkCoupon> list, int type);// 刷新数据
        void getPwdSucceed(String pwd);      // 获取淘口令成功
    }
    interface Presenter extends BaseContract.Basepresenter<View> {
        void getTbkCouponItem(int mid, String kw, int sort, boolean hasCoupon);
        void refresh(int mid, String kw, int sort, boolean hasCoupon);
        void loadMore(int mid, String kw, int sort, boolean hasCoupon);
        void getTPWD(TbkCoupon coupon);
    }
}
