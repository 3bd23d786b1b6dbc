/*
 * Shows the app's version, lets the user check for an update, and opens a contact page in
 * WebcontentActivity. Tapping the update row spins an icon while a version check runs. The
 * response stops the spin, then either shows a toast that the app is current, opens a
 * non-cancelable dialog offering the download, or passes the error to showFaild. The animator is
 * shared by the click handler, showFaild and onStop, so each of them checks it for null before
 * using it.
 */
package com.qy13.express.ui.me;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.necer.ndialog.ConfirmDialog;
import com.necer.ndialog.Util;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.UpdateInfo;
import com.qy13.express.ui.webcontent.WebcontentActivity;
import com.qy13.express.utils.DownloadUtil;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.ll_about_update)
    LinearLayout mLLUpdate;
    @BindView(R.id.ll_about_contact)
    LinearLayout mLLContact;
    @BindView(R.id.iv_updata)
    ImageView ivUpdata;
    LoadingDialog loadingDialog;

    private ObjectAnimator mAnimator;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    /**
     * Display width in pixels, captured in initView and used later to size the update dialog.
     */
    int screenWith;


    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        mTvVersionName.setText("当前版本  V" + MyApp.getInstance().getVersionName());
        screenWith = getWindowManager().getDefaultDisplay().getWidth();

    }

    @SuppressLint("WrongConstant")
    private void startloadAnimator() {
        // One full turn of the icon every 600 ms.
        mAnimator = ObjectAnimator.ofFloat(ivUpdata, "rotation", 0f, 360f).setDuration(600);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Repeats without end, so only cancel, called on a response, on failure or in onStop,
        // stops it.
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(-1);
        mAnimator.start();
    }

    @Override
    protected void bindEvents() {
        mLLUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animator is created on the first tap and reused after that. It is started
                // again only when it is not running, so a repeated tap does not restart a turn in
                // progress.
                if (mAnimator == null) {
                    startloadAnimator();
                } else {
                    if (!mAnimator.isRunning()) {
                        mAnimator.start();
                    }
                }

                RetrofitManager.create(ApiServer.class)
                        .checkVersion(1, MyApp.getInstance().getVersionName(), MyApp.getInstance().getVersionCode())
                        .compose(RxSchedulers.<DataResponse<UpdateInfo>>applySchedulers())
                        .compose(AboutActivity.this.<DataResponse<UpdateInfo>>bindToLife())
                        .subscribe(new Consumer<DataResponse<UpdateInfo>>() {
                            @Override
                            public void accept(final DataResponse<UpdateInfo> dataResponse) throws Exception {
                                // The spin is stopped before the result is examined, so it halts
                                // whatever error code comes back.
                                if (mAnimator != null) {
                                    mAnimator.cancel();
                                }

                                // Error code 0 means the app is current and 2 means an update
                                // exists; any other code goes to showFaild.
                                if (dataResponse.getErrcode() == 0) {
                                    ToastUtils.showShort("已经是最新版本！");
                                } else if (dataResponse.getErrcode() == 2) {
                                    new ConfirmDialog(AboutActivity.this).setMessage(dataResponse.getData().getVersioninfo())
                                            .setTtitle("有新版本")
                                            .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // When isforce is 1, cancelling ends the process, so
                                                    // a forced update cannot be dismissed back into the
                                                    // app. setCancelable(false) below also blocks
                                                    // dismissal by the back key or by touching outside.
                                                    if (dataResponse.getData().getIsforce() == 1) {
                                                        System.exit(0);
                                                    }
                                                }
                                            })
                                            .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The download starts only while external storage is
                                                    // mounted. It runs on its own thread so the dialog's
                                                    // click handler returns at once.
                                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                                        DownloadUtil.DownLoadApkTaskThread thread = new DownloadUtil.DownLoadApkTaskThread(AboutActivity.this, dataResponse.getData().getUrl());
                                                        new Thread(thread).start();
                                                    } else {
                                                        ToastUtils.showShort("sd卡不可用");
                                                    }
                                                }
                                            })
                                            .setDialogWidth((int) (screenWith - Util.dp2px(AboutActivity.this, 100)))
                                            .setCancelable(false).create().show();
                                } else {
                                    showFaild(String.valueOf(dataResponse.getErrmsg()));

                                }


                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showFaild(throwable.getMessage());
                            }
                        });
            }
        });

        mLLContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = WebcontentActivity.newIntent(AboutActivity.this, "https://express.example/express/mobile/home/contact", "联系我们", 1, false);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the base failure handling with stopping the spinner only; the message argument is
     * not shown to the user.
     */
    @Override
    public void showFaild(String message) {
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    protected void onStop() {
        // Cancelled on stop so the endless rotation does not keep running while the screen is
        // hidden; the next tap starts it again.
        if (mAnimator != null) mAnimator.cancel();
        super.onStop();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);


        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
