/*
 * Fetches the sign list from the API and regroups it by quick check code for the view. refresh
 * runs the request on the schedulers from RxSchedulers, bound to the view's lifecycle, then builds
 * tag names and one Sign per tag before calling showSignTags and then showSigns. A nonzero errcode
 * or a thrown error goes to showFaild instead.
 */
package com.qy13.express.ui.tmpl;

import com.qy13.express.base.BasePresenter;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.Sign;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignPresenter extends BasePresenter<SignContract.View> implements  SignContract.Presenter {
    @Inject
    public SignPresenter() {

    }

    @Override
    public void refresh() {
        RetrofitManager.create(ApiServer.class)
                .signList()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<DataResponse<Sign>>() {
                               @Override
                               public void accept(DataResponse<Sign> signDataResponse) throws Exception {
                                   // Only errcode 0 counts as success; any other value shows
                                   // errmsg, where the +"" turns a null message into the text
                                   // "null".
                                   if (signDataResponse.getErrcode()==0){
                                       List<Sign.DatasBean> signs=signDataResponse.getData().getItems();
                                       List<Sign> mSigns =new ArrayList<Sign>();
                                       List<String> mSignTagsName = new ArrayList<String>();
                                       // The first tag is always present, even with no items, and
                                       // gathers every item whose isHot is 1.
                                       mSignTagsName.add("热门");
                                       for (Sign.DatasBean sign:signs) {
                                           // Distinct codes are kept in first-seen order; items
                                           // coded A, B, A give the tags [first tag, A, B].
                                           if(!mSignTagsName.contains(sign.getQuickCheckCode())){
                                               mSignTagsName.add(sign.getQuickCheckCode());
                                           }
                                       }

                                       // One Sign per tag in the same order as mSignTagsName,
                                       // which lets the activity match tab index to row index.
                                       for (String signTag:mSignTagsName) {
                                           Sign mSign =new Sign();
                                           mSign.setKey(signTag);
                                           mSign.setItems(new ArrayList<Sign.DatasBean>());
                                           for (Sign.DatasBean sign:signs) {
                                               if(sign.getQuickCheckCode().equals(signTag)){
                                                   mSign.getItems().add(sign);
                                               }
                                               // A hot item lands both in the first group and in
                                               // its code's group; an item coded A with isHot 1
                                               // appears under the first tag and under A.
                                               if(sign.getIsHot() == 1&&signTag.equals("热门")){
                                                   mSign.getItems().add(sign);
                                               }
                                           }
                                           mSigns.add(mSign);
                                       }

                                       mView.showSignTags(mSignTagsName);
                                       mView.showSigns(mSigns);
                                   }else{
                                       mView.showFaild(signDataResponse.getErrmsg()+"");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                // Network or parsing failures reach the view with the throwable's
                                // message, which may be null.
                                mView.showFaild(error.getMessage());
                            }
                        });

    }
}
