/*
 * Loads coupon list pages and share tokens over the network and passes the results to the view.
 * mPage and isRefresh are shared state: refresh and loadMore set them and then call
 * getTbkCouponItem. Each response callback uses the mode captured when its own request was made.
 * Requests are bound to the view's lifecycle through bindToLife.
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

public class CouponSearchPresenter extends BasePresenter<CouponSearchContract.View> implements CouponSearchContract.Presenter {
    /**
     * Page number sent with the next list request; refresh resets it to 1, and loadMore raises it
     * before requesting.
     */
    private int mPage = 1;
    /**
     * True for a replacing load and false for an appended one; read once per request when the
     * request is made.
     */
    private boolean isRefresh = true;

    @Inject
    public CouponSearchPresenter() {

    }
    @Override
    public void getTbkCouponItem(int mid, String kw, int sort, boolean hasCoupon) {
        // mPage is the page requested; mid is passed through unchanged as the next argument.
        // The mode is the one this request was made in.
        final boolean isRefresh = this.isRefresh;
        // The coupon flag is sent as a number: true becomes 1 and false becomes 0.
        RetrofitManager.create(ApiServer.class).tbkList(mPage, mid, kw, sort, hasCoupon ? 1 : 0)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<TbkCoupon>>>() {
                    @Override
                    public void accept(DataResponse<List<TbkCoupon>> response) throws Exception {
                        // Maps the captured mode to the view's type code: refresh gives 0 and
                        // load-more gives 1.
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
    public void refresh(int mid, String kw, int sort, boolean hasCoupon) {
        // Resetting both fields before the request means the callbacks treat this load as a
        // replacement of page 1.
        mPage = 1;
        isRefresh = true;
        getTbkCouponItem(mid, kw, sort, hasCoupon);
    }

    @Override
    public void loadMore(int mid, String kw, int sort, boolean hasCoupon) {
        // For example, after pages 1 and 2 this requests page 3. If that request fails, the error
        // callback sets mPage back to 2.
        mPage++;
        isRefresh = false;
        getTbkCouponItem(mid, kw, sort, hasCoupon);
    }

    @Override
    public void getTPWD(TbkCoupon coupon) {
        // Uses the coupon link when it is present and the plain item link otherwise.
        String goodsurl = TextUtils.isEmpty(coupon.getCouponClickUrl()) ? coupon.getClickUrl() : coupon.getCouponClickUrl();
        // Any link without "http" in it gets "https:" in front; for example, a link starting with
        // "//" becomes an https link.
        if (!goodsurl.contains("http")){
            goodsurl = String.format("%s%s","https:",goodsurl);
        }
        RetrofitManager.create(ApiServer.class).tbkPWD(coupon.getTitle(), goodsurl, coupon.getPictUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<TbkCoupon>>() {
                    @Override
                    public void accept(DataResponse<TbkCoupon> response) throws Exception {
                        // Only an errcode of 0 counts as success; any other code sends the
                        // server's message to showFaild.
                        if (response.getErrcode() == 0){
                            mView.getPwdSucceed(response.getData().getToken());
                        }else {
                            mView.showFaild(""+response.getErrmsg());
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
