/*
 * Presenter that adds or removes a collection entry by id through ApiServer and reports the
 * outcome to the web content view. Both calls share request, which runs the call on the io
 * scheduler, delivers on the main thread, ties the subscription to the view's lifecycle, and uses
 * the add flag to pick the view callback.
 */
package com.qy13.express.ui.webcontent;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class WebcontentPresenter extends BasePresenter<WebcontentContract.View> implements WebcontentContract.Presenter {

    @Inject
    public WebcontentPresenter() {
    }

    @Override
    public void addCollect(int id) {
        request(RetrofitManager.create(ApiServer.class).addCollect(id), true);
    }

    @Override
    public void removeCollect(int id) {
        // The second argument is fixed at -1 for every removal.
        request(RetrofitManager.create(ApiServer.class).removeCollect(id, -1), false);
    }

    private void request(Observable<DataResponse> observable, final boolean add) {
        observable.compose(RxSchedulers.<DataResponse>applySchedulers())
                .compose(mView.<DataResponse>bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse response) throws Exception {
                        // A nonzero errcode counts as failure even though the call itself
                        // succeeded; String.valueOf turns a null errmsg into the text "null"
                        // rather than throwing.
                        if (response.getErrcode() != 0) {
                            mView.showFaild(String.valueOf(response.getErrmsg()));
                        } else if (add) {
                            mView.addCollectSuccess(String.valueOf(response.getErrmsg()));
                        } else {
                            mView.removeCollectSuccess(String.valueOf(response.getErrmsg()));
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
