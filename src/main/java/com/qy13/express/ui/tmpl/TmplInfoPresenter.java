/*
 * Saves a template by sending its name, content, sign id and template id to the API's editTmpl
 * call. The request runs through the shared schedulers and is tied to the view's lifecycle by
 * bindToLife. An errcode of 0 calls editSuccess; any other code, or a thrown error, calls
 * showFaild with the server or error message.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class TmplInfoPresenter extends BasePresenter<TmplInfoContract.View> implements TmplInfoContract.Presenter {

    @Inject
    public TmplInfoPresenter() {

    }

    @Override
    public void editTmpl(Tmpl.DatasBean datasBean) {
        // The same call serves both create and edit; a new template arrives here with id 0.
        RetrofitManager.create(ApiServer.class).editTmpl(datasBean.getName(), datasBean.getContent(), datasBean.getSignID(), datasBean.getId())
                .compose(RxSchedulers.<DataResponse>applySchedulers())
                .compose(mView.<DataResponse>bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        if (dataResponse.getErrcode() == 0) {
                            mView.editSuccess();
                        } else {
                            // String.valueOf turns a null errmsg into the text "null" rather than
                            // passing null on.
                            mView.showFaild(String.valueOf(dataResponse.getErrmsg()));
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
