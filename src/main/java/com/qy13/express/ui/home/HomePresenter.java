/*
 * Loads home-screen data, checks for a newer app version and marks replies as read. Each of these
 * makes one ApiServer request whose outcome goes back to the HomeContract view. Every request is
 * given its threads by RxSchedulers and tied to the view's lifecycle through bindToLife before it
 * subscribes. Results and errors are reported through mView, so the view must be attached before
 * refresh, checkUpdate or readReply is called.
 */
package com.qy13.express.ui.home;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.MyApp;
import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.HomeData;
import com.qy13.express.bean.UpdateInfo;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Has no dependencies, so the injector can build it with no arguments.
     */
    @Inject
    public HomePresenter() {
    }


    public void gethomedate() {}

    @Override
    public void refresh() {
        // The device id is read from the "config" preferences under the key "umeng_deviceid" and
        // sent with the home request.
        String platId = SPUtils.getInstance("config").getString("umeng_deviceid");
        RetrofitManager.create(ApiServer.class)
                .initHome(1, platId)
                .compose(RxSchedulers.<DataResponse<HomeData>>applySchedulers())
                .compose(mView.<DataResponse<HomeData>>bindToLife())
                .subscribe(new Consumer<DataResponse<HomeData>>() {
                    @Override
                    public void accept(DataResponse<HomeData> homeDataDataResponse) throws Exception {
                        // Error code 0 passes the payload to setInitData. Any other code shows the
                        // server message, and String.valueOf turns a null message into the text
                        // "null".
                        if (homeDataDataResponse.getErrcode() == 0) {
                            mView.setInitData(homeDataDataResponse.getData());
                        } else {
                            mView.showFaild(String.valueOf(homeDataDataResponse.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures reach the view with the throwable's own
                        // message, which may be null.
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }

    @Override
    public void checkUpdate() {
        RetrofitManager.create(ApiServer.class)
                .checkVersion(1, MyApp.getInstance().getVersionName(), MyApp.getInstance().getVersionCode())
                .compose(RxSchedulers.<DataResponse<UpdateInfo>>applySchedulers())
                .compose(mView.<DataResponse<UpdateInfo>>bindToLife())
                .subscribe(new Consumer<DataResponse<UpdateInfo>>() {
                    @Override
                    public void accept(DataResponse<UpdateInfo> dataResponse) throws Exception {
                        // Only error code 2 calls needUpdate. Every other code, and any thrown
                        // error (whose handler is empty), leaves the view unchanged, so an
                        // up-to-date app sees no callback.
                        if (dataResponse.getErrcode() == 2) {
                            mView.needUpdate(dataResponse.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void readReply() {
        RetrofitManager.create(ApiServer.class)
                .readAllReply()
                .compose(RxSchedulers.<DataResponse>applySchedulers())
                .compose(mView.<DataResponse>bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse dataResponse) throws Exception {
                        // A success produces no callback at all. Only a non-zero error code, or a
                        // thrown error below, calls readAllFailed.
                        if (dataResponse.getErrcode() != 0) {
                            mView.readAllFailed();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.readAllFailed();
                    }
                });
    }
}
