/*
 * Loads coupon pages for a goods type and fetches share tokens. mPage and isRefresh are shared
 * state. refresh resets to page 1 in refresh mode, loadMore advances the page in append mode, and
 * both then call getTbkCouponItem, which passes page data to the view as type 0 or 1. getTPWD
 * picks a link for the coupon and reports either the returned token or an error.
 */
package com.qy13.express.ui.coupon;

import android.text.TextUtils;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.TbkCoupon;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CouponListPresenter extends BasePresenter<CouponListContract.View> implements CouponListContract.Presenter {
    /**
     * The next page to request; it starts at 1, so the first load fetches page 1 in refresh mode.
     */
    private int mPage = 1;
    private boolean isRefresh = true;

    @Inject
    public CouponListPresenter() {
    }

    @Override
    public void getTbkCouponItem(int cid) {
        // The mode is the one this request was made in.
        final boolean isRefresh = this.isRefresh;
        // The empty string and the two zeros are fixed arguments; only the page and the goods type
        // vary.
        RetrofitManager.create(ApiServer.class).tbkList(mPage, cid, "", 0, 0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<TbkCoupon>>>() {
                    @Override
                    public void accept(DataResponse<List<TbkCoupon>> response) throws Exception {
                        if (isRefresh) {
                            mView.setArticleDate(response.getData(), 0);
                        } else {
                            mView.setArticleDate(response.getData(), 1);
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
    public void refresh(int cid) {
        // Resetting to page 1 means the next load-more asks for page 2.
        mPage = 1;
        isRefresh = true;
        getTbkCouponItem(cid);
    }

    @Override
    public void loadMore(int cid) {
        // Incremented before the request, for example from 1 to 2; the error handler takes it
        // back.
        mPage++;
        isRefresh = false;
        getTbkCouponItem(cid);
    }

    @Override
    public void getTPWD(TbkCoupon item) {
        // The coupon link is preferred, and the plain click link is used only when the coupon link
        // is null or empty.
        String clickUrl = TextUtils.isEmpty(item.getCouponClickUrl()) ? item.getClickUrl() : item.getCouponClickUrl();
        clickUrl = !clickUrl.contains("http") ? String.format("%s%s", "https:", clickUrl) : clickUrl;
        RetrofitManager.create(ApiServer.class).tbkPWD(item.getTitle(), clickUrl, item.getPictUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<TbkCoupon>>() {
                    @Override
                    public void accept(DataResponse<TbkCoupon> response) throws Exception {
                        // Errcode 0 means success, and the token is read from the response data.
                        // Any other code goes to showFaild, as "null" if the message is missing.
                        if (response.getErrcode() == 0) {
                            mView.getPwdSucceed(response.getData().getToken());
                        } else {
                            mView.showFaild(response.getErrmsg() + "");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }


}
