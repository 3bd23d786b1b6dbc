/*
 * Fetches reply lists from the server one page at a time and passes each result to the view,
 * tagged as either a refresh or an appended page. refresh resets the page counter to 1 and
 * loadMore advances it. Both set the isRefresh field and then call getItems, which reads mPage and
 * that field when it builds the request. If a further page fails, the counter is stepped back so
 * the same page is requested again.
 */
package com.qy13.express.ui.reply;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.Reply;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class ReplyPresenter extends BasePresenter<ReplyContract.View> implements ReplyContract.Presenter {

    /**
     * Page number sent with the next request. It starts at 1, is reset by refresh, is raised by
     * loadMore, and is lowered again when a load-more request fails.
     */
    private int mPage = 1;
    private boolean isRefresh = true;

    @Inject
    public ReplyPresenter() {
    }

    @Override
    public void getItems(String phone,int status, String curDate) {
        // getItems changes neither field, so calling it directly repeats the page and mode left by
        // the last refresh or loadMore.
        final boolean isRefresh = this.isRefresh;
        RetrofitManager.create(ApiServer.class)
                .getReplyList(mPage, phone, status, curDate)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<List<Reply>>>() {
                    @Override
                    public void accept(DataResponse<List<Reply>> data) throws Exception {
                        // isRefresh is the one this request was sent with. The view gets 0 after
                        // refresh and 1 after loadMore.
                        if (isRefresh)
                            mView.setArticleDate(data.getData(), 0);
                        else
                            mView.setArticleDate(data.getData(), 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed further page is asked for again by the next load-more.
                        if (!isRefresh) {
                            // Example: after pages 1 and 2 have loaded, loadMore sets mPage to 3;
                            // if that request fails, mPage goes back to 2, so the next loadMore
                            // asks for 3 again.
                            mPage--;
                        }
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refresh(String phone,int status, String curDate) {
        // Both fields must be set before getItems runs, because getItems reads them when it sends
        // the request.
        mPage = 1;
        isRefresh = true;
        getItems(phone,status,curDate);
    }

    @Override
    public void loadMore(String phone,int status, String curDate) {
        // The counter rises before the request is sent, so the first loadMore after a refresh asks
        // for page 2.
        mPage++;
        isRefresh = false;
        getItems(phone,status,curDate);
    }
}
