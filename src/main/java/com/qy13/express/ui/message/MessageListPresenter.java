/*
 * Loads pages of messages from the server for the view and resends single messages. refresh sets
 * the page back to 1 and marks the request as a replace, loadMore moves to the next page and marks
 * it as an append, and both then call getItems. getItems sends the current page with the filter
 * arguments. A response goes to setArticleDate with load type 0 or 1, and any error goes to
 * showFaild. mPage and isRefresh are shared between these calls, so a direct getItems call uses
 * whatever page and mode the last refresh or loadMore left behind.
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

public class MessageListPresenter extends BasePresenter<MessageListContract.View > implements MessageListContract.Presenter{

    @Inject
    public MessageListPresenter() {

    }

    /**
     * One-based page sent with each list request; after a refresh and two load-mores the next
     * request asks for page 3.
     */
    private int mPage = 1;
    /**
     * Each request keeps the value it was made with, so a refresh or load-more started in the
     * meantime does not change how a pending response is applied.
     */
    private boolean isRefresh = true;


    @Override
    public void getItems( String num, int type,int status,int selectDate,String curDate) {
        // This local shadows the field inside both consumers below.
        final boolean isRefresh = this.isRefresh;
        // The server call takes page, search text, status, date index, type, explicit date and a
        // fixed 1, in that order, which differs from this method's parameter order.
        RetrofitManager
                .create(ApiServer.class)
                .getMessageList(mPage,num, status,selectDate,type,curDate ,1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new Consumer<DataResponse<Message>>() {
                    @Override
                    public void accept(DataResponse<Message> dataResponse) throws Exception {

                        // Load type 0 makes the view replace its rows, 1 makes it append them.
                        if (isRefresh) {
                            mView.setArticleDate(dataResponse.getData(), 0);

                        } else {
                            mView.setArticleDate(dataResponse.getData(), 1);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed further page is asked for again by the next load-more.
                        if (!isRefresh) {
                            // Example: a load-more that moved the page from 2 to 3 and failed puts
                            // it back to 2, so the next loadMore asks for 3 again.
                            mPage--;
                        }
                        // The throwable's message may be null, and it is passed on unchanged.
                        mView.showFaild(throwable.getMessage());
                    }
                });

    }

    @Override
    public void refresh(String num, int type, int status, int selectDate, String curDate) {

        // Paging restarts before the request, so a refreshed list always begins at the first page.
        mPage = 1;
        isRefresh = true;

        getItems(num, type,status,selectDate,curDate);
    }

    @Override
    public void loadMore(String num, int type, int status, int selectDate, String curDate) {


        // The page is advanced before the request, so the request asks for the page after the last
        // one loaded.
        mPage++;
        isRefresh = false;

        getItems(num, type,status, selectDate,curDate);
    }

    @Override
    public void resend( Message.DatasBean bean) {

        RetrofitManager
                .create(ApiServer.class)
                .resend(bean.getId(),bean.getCreateTime())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {

                        // Only errcode 0 counts as success; any other code shows the server's
                        // errmsg, and a null errmsg becomes the text "null" through the string
                        // concatenation.
                        if(dataResponse.getErrcode()==0){
                            mView.resendSuccess();

                        }else{
                            mView.showFaild(""+dataResponse.getErrmsg());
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
