/*
 * Loads the paged pickup message list for the view and sends pickup actions to the server. refresh
 * resets to page 1 and loadMore advances the page; both set the refresh flag and then call
 * getItems, which reads the page and the flag to request one page and tells the view whether to
 * replace or append. A failed further page steps the page back, and request failures reach the
 * view through showFaild. Responses arrive on the schedulers set by RxSchedulers and are bound to
 * the view's lifetime.
 */
package com.qy13.express.ui.message;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.Message;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PickupListPresenter extends BasePresenter<PickupListContract.View> implements PickupListContract.Presenter {

    /**
     * Page number sent with the next list request; it starts at 1 and moves only through refresh,
     * loadMore and the failure handler.
     */
    private int mPage = 1;
    /**
     * Decides whether the next request's response replaces the list (code 0) or is appended to it
     * (code 1).
     */
    private boolean isRefresh = true;

    @Inject
    public PickupListPresenter() {
    }

    @Override
    public void getItems(String num, int type, int status, int selectDate, String curDate) {
        // Copying the field into a local means a slow load-more answer that arrives after a
        // pull-to-refresh is still appended rather than replacing the list.
        final boolean isRefresh = this.isRefresh;
        RetrofitManager.create(ApiServer.class)
                .getMessageList(mPage, num, status, selectDate, type, curDate, 2)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<Message>>() {
                    @Override
                    public void accept(DataResponse<Message> response) throws Exception {
                        // The flag is the one this request was made with.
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
                            // Example: page 3 is shown, loadMore asks for page 4 and that request
                            // fails, so mPage returns to 3 and the next loadMore asks for 4 again.
                            mPage--;
                        }
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refresh(String num, int type, int status, int selectDate, String curDate) {
        // Starting again from page 1 drops any page count reached by earlier load-more calls.
        mPage = 1;
        isRefresh = true;
        getItems(num, type, status, selectDate, curDate);
    }

    @Override
    public void loadMore(String num, int type, int status, int selectDate, String curDate) {
        mPage++;
        isRefresh = false;
        getItems(num, type, status, selectDate, curDate);
    }

    /**
     * pickupType goes out with the request and is handed back to the view on success, which stores
     * it as the row's operStatus.
     */
    @Override
    public void pickup(Message.DatasBean bean, int pickupType) {
        RetrofitManager.create(ApiServer.class).pickup(bean.getId(),bean.getCreateTime(),pickupType)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse response) throws Exception {
                        // errcode 0 counts as success. Any other value shows the server's errmsg,
                        // and the empty-string prefix turns a null message into the text "null".
                        if (response.getErrcode() == 0) {
                            mView.pickupSuccess(pickupType);
                        } else {
                            mView.showFaild("" + response.getErrmsg());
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
