/*
 * The presenter loads pages by goods type and requests a share token for one coupon. The view
 * receives pages tagged with a type, and the token as a string.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.TbkCoupon;

import java.util.List;

public interface CouponListContract {
    interface View extends BaseContract.Baseview {
        void setArticleDate(List<TbkCoupon> data, int type);

        void getPwdSucceed(String pwd);
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void getTbkCouponItem(int goodsType);

        void refresh(int goodsType);

        void loadMore(int goodsType);

        void getTPWD(TbkCoupon item);
    }
}
