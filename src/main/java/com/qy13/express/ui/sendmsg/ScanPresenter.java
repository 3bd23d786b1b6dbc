/*
 * Uploads a delivery record as a multipart request: the delivery method and note as text parts,
 * plus one picture part named pic that is empty when no file is given. isRequesting blocks a
 * second upload until the first finishes, and both callbacks clear it before telling the view. An
 * errcode of 0 counts as success and the returned data is passed on as text; any other code, or a
 * thrown error, becomes a failure message.
 */
package com.qy13.express.ui.sendmsg;

import android.text.TextUtils;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScanPresenter extends BasePresenter<ScanContract.View> implements ScanContract.Presenter {

    @Inject
    public ScanPresenter() {
    }

    /**
     * Set just before a request is built and cleared in both the success and error callbacks.
     */
    boolean isRequesting = false;


    @Override
    public void upload(String delivery_method, File file, String intro) {
        // Null or empty intro is sent as an empty text part, so the intro field is always present.
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        // Calls made while an upload is in progress are dropped silently, not queued.
        if (isRequesting) {
            return;
        }
        if (!isRequesting) {
            isRequesting = true;
        }

        // 组装图片参数
        List<MultipartBody.Part> parts = new ArrayList<>();

        if (file == null) {
            // With no file, a pic part with an empty filename and empty body is still sent, so the
            // form always carries that field.
            MultipartBody.Part part = MultipartBody.Part.createFormData("pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
            parts.add(part);
        } else {
            // Runs exactly once, adding one part that carries the file under its own name.
            for (int i = 0; i < 1; i++) {
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), body);
                parts.add(part);
            }
        }

        RetrofitManager.create(ApiServer.class)
                .uploadDelivery(
                        RequestBody.create(MediaType.parse("text/plain"), delivery_method),
                        RequestBody.create(MediaType.parse("text/plain"), intro),
                        parts
                )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse data) throws Exception {
                        isRequesting = false;
                        // errcode 0 is treated as success; any other value shows errmsg to the
                        // user.
                        if (data.getErrcode() == 0) {
                            // Concatenating with an empty string turns a null data value into the
                            // text null.
                            mView.uploadSuccess(data.getData() + "");
                        } else {
                            mView.showFaild(String.valueOf(data.getErrmsg()));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Cleared before reporting, so the user can try the upload again straight
                        // away.
                        isRequesting = false;
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }
}
