/*
 * Loads the spread user list page by page and hands each page to the view. mPage and isRefresh
 * hold the shared paging state: refresh resets to page 1 in refresh mode, loadMore moves to the
 * next page in append mode, and both then call loadItems, which requests mPage. On success the
 * page is sent with tag 0 or 1 according to the mode, and the reply's msg is passed as the count
 * text. Failures go to showFaild.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.User;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class SpreadPresenter extends BasePresenter<SpreadContract.View> implements SpreadContract.Presenter {

    /**
     * Paging starts at 1. loadMore raises the page before the request, and a failed append lowers
     * it again. For example, from page 2, loadMore asks for page 3; if that fails, mPage goes back
     * to 2, so the next loadMore asks for page 3 once more.
     */
    private int mPage = 1;
    /**
     * Starts true so the first loadItems, which the view calls directly, delivers tag 0.
     */
    private boolean isRefresh = true;

    @Inject
    public SpreadPresenter() {

    }

    @Override
    public void loadItems() {
        // The mode is the one this request was made in.
        final boolean isRefresh = this.isRefresh;
        RetrofitManager.create(ApiServer.class).getSpreadList(
                mPage)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<User>>>() {
                    @Override
                    public void accept(DataResponse<List<User>> dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            if (isRefresh)
                                mView.setData(dataResponse.getData(), 0, ""+dataResponse.getMsg());
                            else
                                mView.setData(dataResponse.getData(), 1,  ""+dataResponse.getMsg());
                        } else {
                            // A failed further page is asked for again by the next load-more.
                            if (!isRefresh)
                                mPage--;
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Applies the same page rollback as for an error reply, here when the
                        // request itself fails.
                        if (!isRefresh)
                            mPage--;
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refresh() {
        // Both fields must be set before loadItems reads them.
        mPage = 1;
        isRefresh = true;
        loadItems();
    }

    @Override
    public void loadMore() {
        mPage++;
        isRefresh = false;
        loadItems();
    }


}
