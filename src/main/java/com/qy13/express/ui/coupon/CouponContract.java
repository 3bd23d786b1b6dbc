/*
 * Pairs the tab-host screen with its presenter: the presenter fetches categories for a category id
 * and returns the list to the view.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BaseContract;
import com.qy13.express.bean.TbkMaterial;

import java.util.List;

public interface CouponContract {
    interface View extends BaseContract.Baseview {

        void setProjectData(List<TbkMaterial> data);
    }

    interface Presenter extends BaseContract.Basepresenter<View> {

        void getProjectData(int cid);
    }
}
