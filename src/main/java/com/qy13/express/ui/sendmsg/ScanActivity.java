/*
 * Scan screen with two modes chosen by the "type" extra. Any value but 3 hands off to the
 * ISCardScanActivity barcode scanner and returns the number to the caller. Type 3 opens the system
 * camera, uploads the photo through ScanPresenter and posts a PicPickupEvent on EventBus. initView
 * picks the mode and launches the external screen at once; the scanner listener, onActivityResult
 * and the presenter callbacks then finish the activity.
 */
package com.qy13.express.ui.sendmsg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelrofen.exp.sdk.ISCardScanActivity;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.event.PicPickupEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 扫描页。type 4：扫快递单号，以 resultCode 110、extra "nu" 返回；type 3：拍照取件，上传照片后发出 PicPickupEvent
 */
public class ScanActivity extends BaseActivity<ScanPresenter> implements ScanContract.View {
    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_PHOTO = 2;

    TextView mTvTip;
    Button mBtnTakePhoto;
    private int type;
    /**
     * Message id from the caller's "id" extra, passed unchanged to the upload.
     */
    private String msgId;
    /**
     * File the camera writes into; each takePhoto call replaces it, and onActivityResult reads it
     * back.
     */
    private File photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        mTvTip = findViewById(R.id.tv_scan_tip);
        mBtnTakePhoto = findViewById(R.id.btn_take_photo);
        // A missing extra defaults to 4, so an intent without "type" opens the scan mode.
        type = getIntent().getIntExtra(TYPE, 4);
        msgId = getIntent().getStringExtra(ID);
        if (type == 3) {
            mTvTip.setText("请拍摄取件照片");
            takePhoto();
        } else {
            mBtnTakePhoto.setVisibility(View.GONE);
            mTvTip.setText("请将条形码置于扫描框内");
            scanNu();
        }
    }

    @Override
    protected void bindEvents() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    private void scanNu() {
        // The scan result comes through this static listener rather than onActivityResult: success
        // sets resultCode 110 with the number under "nu" and finishes, while the preview and error
        // callbacks do nothing.
        ISCardScanActivity.setListener(new ISCardScanActivity.OnCardResultListener() {
            @Override
            public void updatePreviewUICallBack(RelativeLayout relativeLayout) {
            }

            @Override
            public void resultSuccessCallback(String result) {
                setResult(110, new Intent().putExtra("nu", result));
                finish();
            }

            @Override
            public void resultErrorCallBack(int analyzeErrorCode) {
            }
        });
        Intent intent = new Intent(this, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_APP_KEY");
        intent.putExtra(ISCardScanActivity.EXTRA_KEY_BOOL_KEEP_PREVIEW, false);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    private void takePhoto() {
        // The timestamp gives each shot its own file in the external cache; FileProvider turns it
        // into a content URI, and the write flag lets the camera app write to it.
        photo = new File(getExternalCacheDir(), "pickup_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any intent the scanner returns here is shown as an initialization error with its code, 0
        // when the extra is absent; the screen finishes either way.
        if (requestCode == REQUEST_SCAN) {
            if (data != null) {
                String msg = "初始化错误：" + data.getIntExtra(ISCardScanActivity.EXTRA_KEY_RESULT_ERROR_CODE, 0);
                mTvTip.setText(msg);
                ToastUtils.showShort(msg);
            }
            finish();
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && photo.length() > 0) {
            mTvTip.setText("上传中...");
            mPresenter.upload("2", photo, msgId);
        }
    }

    @Override
    public void uploadSuccess(String msg) {
        ToastUtils.showShort("取件成功");
        EventBus.getDefault().post(new PicPickupEvent(msg));
        finish();
    }

    @Override
    public void showFaild(String msg) {
        // Keeps the screen open with a retake hint, then lets the base class show the failure
        // message.
        mTvTip.setText("上传失败，请重新拍照");
        super.showFaild(msg);
    }

    /**
     * Pass type 3 for photo pickup or any other value for scanning, plus the message id used by
     * the upload.
     */
    public static Intent newIntent(Context context, int type, String id) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        return intent;
    }
}
