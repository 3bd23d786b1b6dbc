/*
 * Fetches the category list for a category id and passes the response data to the view's
 * setProjectData. A failed request goes to showFaild instead. The request runs on the schedulers
 * from RxSchedulers and is composed with the view's bindToLife transformer.
 */
package com.qy13.express.ui.coupon;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.TbkMaterial;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CouponPresenter extends
        BasePresenter<CouponContract.View>
        implements CouponContract.Presenter {

    @Inject
    public CouponPresenter() {
    }

    @Override
    public void getProjectData(int cid) {
        RetrofitManager.create(ApiServer.class).tbkMaterials(cid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<TbkMaterial>>>() {
                    @Override
                    public void accept(DataResponse<List<TbkMaterial>> response) throws Exception {
                        // The list is passed on as received, so an empty list leaves a pager with
                        // no tabs.
                        mView.setProjectData(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    // A failed request builds no tabs and shows its message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }
}
