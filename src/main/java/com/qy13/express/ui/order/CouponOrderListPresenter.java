/*
 * Loads the coupon orders of one order type, one page at a time, for the list view. refresh and
 * loadMore set the page and the refresh flag, then call getTbkCouponItem. That method requests the
 * page and tells the view to replace the list (code 0) or append to it (code 1), or reports the
 * failure through showFaild.
 */
package com.qy13.express.ui.order;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.CouponOrder;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CouponOrderListPresenter extends BasePresenter<CouponOrderListContract.View> implements CouponOrderListContract.Presenter {
    /**
     * Page sent with the next request, counting from 1 upward. A failed load-more steps it back:
     * after page 2 fails, the next two load-more calls request page 2 and then page 3.
     */
    private int mPage = 1;
    /**
     * true makes the next request's response replace the list; loadMore sets it to false so the
     * response is appended.
     */
    private boolean isRefresh = true;

    @Inject
    public CouponOrderListPresenter() {
    }

    @Override
    public void getTbkCouponItem(int orderType) {
        // The mode is the one this request was made in.
        final boolean isRefresh = this.isRefresh;
        // Because the field is captured, a late load-more answer that arrives after a
        // pull-to-refresh is still appended and not shown as a fresh list.
        RetrofitManager.create(ApiServer.class)
                .getCouponOrder(orderType, mPage)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<CouponOrder>>>() {
                    @Override
                    public void accept(DataResponse<List<CouponOrder>> listDataResponse) throws Exception {
                        if (isRefresh) {
                            mView.setArticleDate(listDataResponse.getData(), 0);
                        } else {
                            mView.setArticleDate(listDataResponse.getData(), 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed further page is asked for again by the next load-more.
                        if (!isRefresh) {
                            mPage--;
                        }
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refresh(int orderType) {
        mPage = 1;
        isRefresh = true;
        getTbkCouponItem(orderType);
    }

    @Override
    public void loadMore(int orderType) {
        mPage++;
        isRefresh = false;
        getTbkCouponItem(orderType);
    }
}
