/*
 * Builds a multipart feedback upload from the text and image paths, posts it through ApiServer and
 * reports the reply to the view. isRequesting blocks a second post until the first reply or error
 * clears it. Each image file is passed to ImageCompressUtil before it is attached. The request
 * runs on RxSchedulers' schedulers and is bound to the view's lifecycle.
 */
package com.qy13.express.ui.me;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.utils.ImageCompressUtil;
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

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    /**
     * Set when a post starts and cleared in both the success and the error consumer; while it is
     * true, postFeedback returns without doing anything.
     */
    boolean isRequesting = false;

    @Inject
    public FeedbackPresenter() {

    }

    @Override
    public void postFeedback(String content, List<String> imgPaths) {
        if (isRequesting) return;
        if (!isRequesting) {
            isRequesting = true;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Every image goes under the same form name "pic" with its own file name, so the server
        // receives the images as repeated parts.
        for (int i = 0; i < imgPaths.size(); i++) {
            File file = new File(imgPaths.get(i));
            ImageCompressUtil.compressImgFileBySize(file, 500, 500);
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("pic", file.getName(), imgBody));
        }
        // With no images, an empty "pic" part with an empty file name is still sent, so the parts
        // list is never empty.
        if (imgPaths.size() <= 0) {
            parts.add(MultipartBody.Part.createFormData("pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), "")));
        }
        // The text is sent as a separate plain-text body next to the image parts.
        RequestBody conBody = RequestBody.create(MediaType.parse("text/plain"), content);

        RetrofitManager.create(ApiServer.class)
                .postFeedback(conBody, parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse>() {
                    @Override
                    public void accept(DataResponse response) throws Exception {
                        // The flag is cleared before the reply is routed, so a new post is allowed
                        // even if the view callback throws.
                        isRequesting = false;
                        if (response.getErrcode() == 0) {
                            mView.postSuccess();
                        } else {
                            mView.showFaild(String.valueOf(response.getErrmsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequesting = false;
                        mView.showFaild(throwable.getMessage());
                    }
                });
    }
}
