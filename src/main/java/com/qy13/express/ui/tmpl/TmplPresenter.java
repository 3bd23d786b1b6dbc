/*
 * Loads and deletes templates through the Retrofit ApiServer. Each request applies the shared
 * schedulers and the view's lifecycle binding. Errcode 0 calls the view's success callback. Any
 * other code, or a thrown error, goes to showFaild.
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

public class TmplPresenter extends BasePresenter<TmplContract.View> implements TmplContract.Presenter {


    @Inject
    public TmplPresenter() {
    }

    @Override
    public void refresh() {
        // Schedulers are applied first, then bindToLife, so the request is tied to the view's
        // lifecycle.
        RetrofitManager.create(ApiServer.class).tmplList().compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new Consumer<DataResponse<Tmpl>>() {
            @Override
            public void accept(DataResponse<Tmpl> tmplDataResponse) throws Exception {
                // Only errcode 0 counts as success; String.valueOf turns a null errmsg into the
                // text "null".
                if (tmplDataResponse.getErrcode() == 0) {
                    mView.loadSuccess(tmplDataResponse.getData());
                } else {
                    mView.showFaild(String.valueOf(tmplDataResponse.getErrmsg()));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showFaild(throwable.getMessage());
            }
        });
    }

    @Override
    public void del(Tmpl.DatasBean tmpl) {
        // Only the template id is sent; delSuccess receives no data.
        RetrofitManager.create(ApiServer.class).delTmpl(tmpl.getId()).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new Consumer<DataResponse>() {
            @Override
            public void accept(DataResponse dataResponse) throws Exception {
                if (dataResponse.getErrcode() == 0) {
                    mView.delSuccess();
                } else {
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
