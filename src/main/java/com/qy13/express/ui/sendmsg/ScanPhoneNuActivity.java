/*
 * Full-screen portrait scanner that records phone numbers and pairs each one with a barcode.
 * Numbers come from camera recognition, a hand-entry dialog or cloud speech dictation. getLayoutId
 * builds a RelativeLayout around a Preview (a SurfaceView plus a DetectView overlay) and starts
 * recognizer licensing in the background; initView then inflates the control layout on top and
 * loads the numbering settings. Camera frames arrive one at a time through the one-shot preview
 * callback and go to DetectThread, which recognizes text inside the region from
 * getPositionWithArea and re-arms the callback for the next frame. A result seen on two
 * consecutive frames reaches showView, which adds a Phone in phone mode or stores the barcode on
 * currentPhone; because addPhone switches to barcode mode and showView switches back, entries
 * alternate phone then barcode.
 */
package com.qy13.express.ui.sendmsg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.pelrofen.exp.sdk.ExpScannerCardUtil;
import com.pelrofen.exp.sdk.IRecogStatusListener;
import com.pelrofen.exp.sdk.key.ScreenUtil;
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Phone;
import com.qy13.express.customview.CustomHandPhoneDialog;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.event.SelectTmplEvent;
import com.qy13.express.utils.CommonUtil;
import com.qy13.express.utils.MyTextWatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScanPhoneNuActivity extends BaseActivity<ScanPhonePresenter> implements ScanPhoneContract.View, Camera.PreviewCallback, Camera.AutoFocusCallback {

    /**
     * Injected by initInjector and also handed to the adapter; every add, delete and barcode
     * update of a Phone is persisted through it.
     */
    @Inject
    @Nullable
    protected PhoneService mPhoneService;
    /**
     * Cache for boolMiuiSystem: once true it short-circuits later calls, while a false value makes
     * each call read the property file again.
     */
    public static boolean boolSystem = false;
    LinearLayout mLLVoice, mLLBack, mLLHand;
    ImageView mIVGifVoice, mIVVoice, mFlashlight;
    TextView mTvNum, mTvPhoneIn, mTvNuIn, mTvInTip;
    EditText mEtNumtwo;// 手机编尾号
    RecyclerView mrecyclerView;
    ImageButton mIBReduce, mIBPlus, mIBNumlock;
    // 前置手机号
    TextView mTvArea;
    // 手机归属地  分割符
    String area, divider, numOne, numTwo;
    /**
     * Backed directly by mPhoneList; addPhone inserts at index 0, which is the row showView
     * refreshes after attaching a barcode.
     */
    private PhoneAdapter mPhoneAdapter;
    ToneGenerator tone;
    /**
     * Time in milliseconds of the last result handled by showView, used for its five-second repeat
     * filter.
     */
    private long addTimeStart;
    /**
     * 最近添加的号码，扫描到的条形码写入此条
     */
    Phone currentPhone;
    ///////////////////////////////////////////////////////////////////////////
    ///                            拍照识别
    ///////////////////////////////////////////////////////////////////////////

    private static final int MSG_AUTO_FOCUS = 100;
    /**
     * Created lazily by the first preview frame and stays null until then, so onDestroy checks it
     * before sending the stop sentinel.
     */
    private DetectThread mDetectThread = null;
    private Preview mPreview = null;
    private int numberOfCameras;
    private int defaultCameraId;
    private Camera mCamera = null;
    /**
     * Replaced with the real display density in getLayoutId; getPositionWithArea multiplies its
     * top offset by this value.
     */
    private float mDensity = 2f;
    private ExpScannerCardUtil expScannerCardUtil = null;
    /**
     * Overwritten in getLayoutId with the app's internal files directory, which is created there
     * if missing.
     */
    private String mImageFolder = Environment.getExternalStorageDirectory() + "/idcardscan/";
    /**
     * Corner-bracket colour in DetectView: mColorMatch is used when the view's match flag is set,
     * mColorNormal otherwise.
     */
    private int mColorNormal = 0xFF2A7DF3;
    private int mColorMatch = 0xFF01D2FF;
    /**
     * Set to true by DetectView.onDraw the first time scaleH exceeds 1 and never reset;
     * getPositionWithArea uses it to pick the top offset of the scan region.
     */
    private boolean isMoreThanOne = false;

    // 条码识别结果集合
    private List<Phone> mPhoneList = new ArrayList<Phone>();
    /**
     * The RelativeLayout built in getLayoutId; initView looks up all widgets in it after
     * initButtonGroup has inflated the control layout into it.
     */
    RelativeLayout rootView;


    /**
     * isLight mirrors the torch state; isLock, when true, makes addPhone keep the sequence number
     * instead of incrementing it.
     */
    boolean isLight = false, isLock = false;

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";

    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT_DATA";
    /**
     * Compared with the type reported by the recognizer, so frames of the other kind are ignored.
     * Any value passed to showCurrentTypeIn other than 1 yields 2.
     */
    int typeIn = 1;// 1 手机编号   2 条码

    ///////////////////////////////////////////////////////////////////////////
    ///                 语音输入
    ///////////////////////////////////////////////////////////////////////////

    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Word index ("0", "1", ...) to recognized word for one dictation result; cleared before
     * listening starts and after each result, so words from different results never mix.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private String mEngineType = "cloud";

    /**
     * Initialization code from the speech engine is ignored.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };
    /**
     * Created on first use in playVoice and released in onDestroy.
     */
    MediaPlayer mPlayer = null;

    /**
     * False only on the first onResume. Every later resume replays surfaceCreated and
     * surfaceChanged on the existing holder, so the newly opened camera is attached and previewing
     * without waiting for surface callbacks.
     */
    boolean mNeedInitCameraInResume = false;

    /**
     * Builds the whole view tree in code and returns 0 instead of a layout resource id; the window
     * flags, orientation lock and title removal are applied here, before any content is set.
     */
    @Override
    @SuppressLint("InlinedApi")
    protected int getLayoutId() {
        mDensity = getResources().getDisplayMetrics().density;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定屏幕
        Window window = getWindow();
        // requestFeature has to run before setContentView below, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        mImageFolder = getFilesDir().getPath();//内部存储空间
        File file = new File(mImageFolder);

        if (!file.exists()) {
            file.mkdirs();
        }

        mPreview = new Preview(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;

        RelativeLayout layout = new RelativeLayout(this);
        // 加深背景颜色
        layout.setBackgroundColor(0xAA666666);
        // The Preview fills the parent. The ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL rules only
        // matter if it is ever smaller.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(mPreview, params);

        setContentView(layout);
        rootView = layout;

        // The loop keeps the last back-facing camera index it meets; with no back camera,
        // defaultCameraId stays 0.
        numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
            }
        }

        // Any touch on the preview asks for a one-off autofocus with no callback. Returning false
        // leaves the event unconsumed.
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCamera != null) {
                    mCamera.autoFocus(null);
                }

                return false;
            }
        });

        expScannerCardUtil = new ExpScannerCardUtil();

        //授权
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Licensing runs off the main thread; the result code is handled in onPostExecute
                // on the UI thread.
                return expScannerCardUtil.initRecognizer(ScanPhoneNuActivity.this.getApplication(), "YOUR_APP_KEY");
            }

            @Override
            protected void onPostExecute(Integer integer) {
                // Any nonzero code shows a dialog that cannot be dismissed, and its OK button
                // finishes the activity, so scanning never proceeds without a successful init.
                if (integer != 0) {
                    new AlertDialog.Builder(ScanPhoneNuActivity.this).setTitle("初始化错误").setMessage("请联系客服").setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ScanPhoneNuActivity.this.finish();
                                }
                            }).create().show();
                }
            }
        }.execute();
        return 0;
    }

    @Override
    protected void initInjector() {
        // Fills mPhoneService; it must run before initView, which hands the service to the
        // adapter.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Must come first: every findViewById below searches the layout that initButtonGroup
        // inflates into rootView.
        initButtonGroup();
        // 设置首页列表
        mrecyclerView = (RecyclerView) rootView.findViewById(R.id.homerecycyleview);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setScan(true) switches the shared item layout into scan mode; item child clicks are
        // wired up in bindEvents.
        mrecyclerView.setAdapter(mPhoneAdapter = new PhoneAdapter(R.layout.item_scanphone, mPhoneList, mPhoneService));
        mPhoneAdapter.setScan(true);
        mrecyclerView.setItemAnimator(new DefaultItemAnimator());

        mTvArea = (TextView) rootView.findViewById(R.id.tv_area);
        mEtNumtwo = (EditText) rootView.findViewById(R.id.et_num_two);

        mLLBack = (LinearLayout) rootView.findViewById(R.id.ll_back);
        mLLVoice = (LinearLayout) rootView.findViewById(R.id.ll_voice);
        mLLHand = (LinearLayout) rootView.findViewById(R.id.ll_hand);
        mIVGifVoice = (ImageView) rootView.findViewById(R.id.iv_gif_voice);
        mIVVoice = (ImageView) rootView.findViewById(R.id.iv_voice);
        mFlashlight = (ImageView) rootView.findViewById(R.id.iv_flashlight);

        mTvNum = (TextView) rootView.findViewById(R.id.tv_num);

        mIBReduce = (ImageButton) rootView.findViewById(R.id.ib_reduce);
        mIBPlus = (ImageButton) rootView.findViewById(R.id.ib_plus);
        mIBNumlock = (ImageButton) rootView.findViewById(R.id.ib_numlock);
        mTvPhoneIn = (TextView) rootView.findViewById(R.id.tv_scanphone_phonein);
        mTvNuIn = (TextView) rootView.findViewById(R.id.tv_scanphone_nuin);
        mTvInTip = (TextView) rootView.findViewById(R.id.tv_in_tip);

        // Depends on mEtNumtwo and mTvArea having been looked up above.
        initData();
    }

    /**
     * 读取编号配置并显示前置号码
     */
    private void initData() {
        // Reads four strings from the "config" preferences, where area and divider use "无" to mean
        // none. For example, area "X", numOne "3" and divider "-" give the prefix label "X3-";
        // with both set to "无" the label is just "3".
        area = SPUtils.getInstance("config").getString("spinner_area");
        divider = SPUtils.getInstance("config").getString("spinner_divider");
        numOne = SPUtils.getInstance("config").getString("et_no_one");
        numTwo = SPUtils.getInstance("config").getString("et_no_two");
        // 设置编号序号末尾
        mEtNumtwo.setText(numTwo);
        // 设置前置手机号
        mTvArea.setText((area.equals("无") ? "" : area) + numOne + (divider.equals("无") ? "" : divider));
    }

    /**
     * 获取手机号拼接号码
     *
     * @return
     */
    private Phone getNewPhone() {
        // Copies the current prefix settings and the live text of the sequence field into a new
        // Phone, mapping the none marker to an empty string; the caller sets the number itself.
        Phone phone = new Phone();
        phone.setArea(area.equals("无") ? "" : area);
        phone.setNumOne(numOne);
        phone.setNumTwo(mEtNumtwo.getText().toString());
        phone.setDevider(divider.equals("无") ? "" : divider);
        return phone;
    }

    /**
     * 添加手机号
     */
    private Phone addPhone(String phoneText) {
        // Persists the phone, shows it as the first row, updates the count, advances the sequence
        // unless locked, and makes it the target for the next barcode.
        Phone phone = getNewPhone();

        phone.setPhone(phoneText);

        // 添加到数据库
        mPhoneService.addPhone(phone);
        // 添加手机号 到已添加列表 第一行
        mPhoneAdapter.addData(0, phone);
        mPhoneAdapter.loadMoreComplete();
        mTvNum.setText("当前录入" + mPhoneAdapter.getData().size() + "条");
        mrecyclerView.scrollToPosition(0);
        // Sequence step with wrap-around: "41" becomes "42", and "9999" is treated as 0 and
        // becomes "1". The setText also fires the watcher in bindEvents, which saves the value as
        // well.
        if (!isLock) {
            String editstring = mEtNumtwo.getText().toString();
            if (!TextUtils.isEmpty(editstring)) {
                int iNo = Integer.parseInt(editstring);
                iNo = iNo >= 9999 ? 0 : iNo;
                mEtNumtwo.setText(iNo + 1 + "");
            }
            // 保存编号后4位
            SPUtils.getInstance("config").put("et_no_two", mEtNumtwo.getText().toString());
        }
        // currentPhone is the row a later barcode result is written into. The switch to barcode
        // mode that follows makes the scanner accept barcodes next.
        currentPhone = phone;
        // 切换成条码输入
        showCurrentTypeIn(2);
        return phone;
    }

    // 切换输入类型：1 手机号  2 条码
    private void showCurrentTypeIn(int type) {
        // Highlights the chosen tab in green with white text, greys the other, and updates the tip
        // text and typeIn together so the UI and the recognition filter stay in step.
        if (type == 1) {
            mTvPhoneIn.setBackgroundColor(getResources().getColor(R.color.greencolor));
            mTvPhoneIn.setTextColor(getResources().getColor(R.color.white));

            mTvNuIn.setBackgroundColor(getResources().getColor(R.color.graycolor));
            mTvNuIn.setTextColor(getResources().getColor(R.color.black));
            mTvInTip.setText("请将手机号置于扫描框内");
            typeIn = 1;
        } else {
            mTvNuIn.setBackgroundColor(getResources().getColor(R.color.greencolor));
            mTvNuIn.setTextColor(getResources().getColor(R.color.white));

            mTvPhoneIn.setBackgroundColor(getResources().getColor(R.color.graycolor));
            mTvPhoneIn.setTextColor(getResources().getColor(R.color.black));
            mTvInTip.setText("请将条形码置于扫描框内");
            typeIn = 2;
        }
    }

    @Override
    protected void bindEvents() {
        mTvPhoneIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrentTypeIn(1);
            }
        });
        mTvNuIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrentTypeIn(2);
            }
        });

        // Saves every edit, including the programmatic setText calls from the plus and minus
        // buttons and from addPhone, so the saved sequence always follows the field.
        mEtNumtwo.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                SPUtils.getInstance("config").put("et_no_two", mEtNumtwo.getText().toString());
            }
        });
        // A click on any child view of a row deletes that row: first from the database, then from
        // the adapter's list (which is mPhoneList), then animates the removal and refreshes the
        // count.
        mPhoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // 从数据库删除
                mPhoneService.delPhone(mPhoneAdapter.getData().get(position));
                // 从本地数据list 删除
                mPhoneAdapter.getData().remove(position);
                mPhoneAdapter.notifyItemRemoved(position);
                mTvNum.setText("当前录入" + mPhoneAdapter.getData().size() + "条");
            }
        });
        // 返回上一页
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back opens SendMsgActivity and finishes this one; onDestroy then posts the
                // two refresh events.
                Intent intent = SendMsgActivity.newIntent(ScanPhoneNuActivity.this);
                startActivity(intent);
                finish();
            }
        });
        mLLHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watcher reformats the input on every change and acts only at exactly 11
                // characters. A valid number is added and the field cleared; that clear re-enters
                // the watcher with empty text, which only reformats.
                final CustomHandPhoneDialog dialog = new CustomHandPhoneDialog(ScanPhoneNuActivity.this);
                dialog.setMyTextWatcher(new MyTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String phone = s.toString();
                        dialog.getmTvFormatPhone().setText(CommonUtil.formatPhone(phone));
                        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                            if (CommonUtil.isTel(phone)) {
                                addPhone(phone);
                                dialog.getmEtPhone().setText("");
                                dialog.getmTvFormatPhone().setText("");
                                playVoice();
                                playVibrate();
                            } else {
                                ToastUtils.showShort("手机号格式错误");
                            }

                        }
                    }
                });
                dialog.setDialogCornersRadius(5)
                        .setDialogHeight((int) Util.dp2px(ScanPhoneNuActivity.this, 150))
                        .setDialogWidth((int) Util.dp2px(ScanPhoneNuActivity.this, 230))
                        .create()
                        .show();
            }
        });
        mLLVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static microphone icon being visible means dictation is idle, because
                // beginVoice hides it and endVoice shows it again; its visibility serves as the
                // on/off state.
                if (mIVVoice.getVisibility() == View.VISIBLE) {
                    // 检查是否有录音权限
                    if (!XXPermissions.isHasPermission(ScanPhoneNuActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.showShort("请开启录音权限！");
                        return;
                    }
                    // 检查网络
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort("请检查网络设置！");
                        return;
                    }
                    ToastUtils.showShort("请说出手机号");
                    beginVoice();
                    playVibrate();
                } else {
                    ToastUtils.showShort("录音停止");
                    endVoice();
                }
            }
        });
        // Decrement with a floor of zero: "5" becomes "4", and "0" is treated as 1 and stays "0".
        mIBReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numtwo = mEtNumtwo.getText().toString();
                if (!TextUtils.isEmpty(numtwo)) {
                    int iNo = Integer.parseInt(numtwo);
                    iNo = iNo <= 0 ? 1 : iNo;
                    mEtNumtwo.setText(iNo - 1 + "");
                }
                // 保存编号后4位
                SPUtils.getInstance("config").put("et_no_two", mEtNumtwo.getText().toString());
            }
        });
        // Increment with wrap-around: "9998" becomes "9999", and "9999" becomes "1".
        mIBPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numtwo = mEtNumtwo.getText().toString();
                if (!TextUtils.isEmpty(numtwo)) {
                    int iNo = Integer.parseInt(numtwo);
                    iNo = iNo >= 9999 ? 0 : iNo;
                    mEtNumtwo.setText(iNo + 1 + "");
                }
                // 保存编号后4位
                SPUtils.getInstance("config").put("et_no_two", mEtNumtwo.getText().toString());
            }
        });

        // The icon and toast show the state being switched to, chosen from the value before the
        // flip on the last line.
        mIBNumlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLock) {
                    mIBNumlock.setBackground(ActivityCompat.getDrawable(ScanPhoneNuActivity.this, R.mipmap.icon_unlock));
                    ToastUtils.showShort("编号正序");
                } else {
                    mIBNumlock.setBackground(ActivityCompat.getDrawable(ScanPhoneNuActivity.this, R.mipmap.icon_pwd));
                    ToastUtils.showShort("编号固定");
                }
                isLock = !isLock;
            }
        });

        // Toggles between torch and off. Any exception, such as when mCamera is null after
        // onPause, leaves isLight and the icon unchanged, because both are updated only after
        // setParameters succeeds.
        mFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLight) {
                    try {
                        Camera.Parameters parameters = mCamera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(parameters);
                        isLight = false;
                        mFlashlight.setBackground(ActivityCompat.getDrawable(ScanPhoneNuActivity.this, R.mipmap.flashlight_off));
                    } catch (Exception ex) {
                    }
                } else {
                    try {
                        Camera.Parameters parameters = mCamera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(parameters);
                        isLight = true;
                        mFlashlight.setBackground(ActivityCompat.getDrawable(ScanPhoneNuActivity.this, R.mipmap.flashlight_on));
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * Starts a dictation session. mRecoListener calls this again after a final result or most
     * errors, so listening continues until endVoice or a cancelling error.
     */
    private void beginVoice() {
        Glide.with(this)
                .load(R.mipmap.voice_recognize)
                .into(mIVGifVoice);
        mIVGifVoice.setVisibility(View.VISIBLE);
        mIVVoice.setVisibility(View.GONE);
        if (mIat == null)
            mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // 清空结果 防止重复识别
        mIatResults.clear();
        setParam();
        mIat.startListening(mRecoListener);
    }

    /**
     * Requires mIat to be non-null. The voice button reaches this only after beginVoice has
     * created it, and onPause checks for null before calling.
     */
    private void endVoice() {
        mIVGifVoice.setVisibility(View.GONE);
        mIVVoice.setVisibility(View.VISIBLE);
        if (mIat.isListening()) {
            mIat.cancel();
        }
    }

    private void playVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 100};   // 等待 震动
        vibrator.vibrate(pattern, -1);   // 不重复
    }

    /**
     * The player is created once and not restarted while it is still playing, so rapid successive
     * hits produce a single beep rather than overlapping ones.
     */
    private void playVoice() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(this, R.raw.beep);
        }
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    /**
     * Opens the camera on every resume; if that fails, a dialog finishes the activity and the
     * method returns before setting mNeedInitCameraInResume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            mCamera = Camera.open(defaultCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }

        mPreview.setCamera(mCamera);
        setDisplayOrientation();

        try {
            // One-shot delivery hands over only the next frame. DetectThread's callbacks re-arm it
            // through resumePreviewCallback, so at most one frame is being recognized at a time.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNeedInitCameraInResume) {
            mPreview.surfaceCreated(mPreview.mHolder);
            mPreview.surfaceChanged(mPreview.mHolder, 0, mPreview.mSurfaceView.getWidth(), mPreview
                    .mSurfaceView.getHeight());
        }

        mNeedInitCameraInResume = true;
    }

    /**
     * The field is cleared before the camera is released, so the focus handler, the flashlight
     * button and resumePreviewCallback see null rather than a released camera.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mCamera != null) {
            Camera temp = mCamera;
            mCamera = null;
            temp.setOneShotPreviewCallback(null);
            mPreview.setCamera(null);
            temp.release();
        }
        // Stops any running dictation and restores the idle microphone icon.
        if (mIat != null) {
            endVoice();
        }
    }

    /**
     * Releases the recognizer, stops the detection thread with its sentinel, ends the autofocus
     * loop, and frees the player and the speech engine. The two EventBus events are posted on
     * every destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expScannerCardUtil != null) {
            expScannerCardUtil.releaseRecognizer();
        }
        if (mDetectThread != null) {
            mDetectThread.stopRun();
        }
        mHandler.removeMessages(MSG_AUTO_FOCUS);
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mIat != null) {

            if (mIat.isListening()) {
                mIat.cancel();
            }
            mIat.destroy();
        }
        EventBus.getDefault().post(new HomeDataEvent("新增号码"));
        EventBus.getDefault().post(new SelectTmplEvent("完成扫描"));
    }

    /**
     * The first frame starts DetectThread and the autofocus loop 200 ms later; each frame is then
     * queued with the current preview size.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 200);
        }

        mDetectThread.addDetect(data, size.width, size.height);
    }

    private void showFailedDialogAndFinish() {
        new AlertDialog.Builder(this).setMessage("连接相机异常,请检查权限设置").
                setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScanPhoneNuActivity.this.finish();
            }
        }).create().show();
    }

    /**
     * Called from DetectThread's recognizer callbacks to request the next frame; the null check
     * covers a camera released by onPause in the meantime.
     */
    private void resumePreviewCallback() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(ScanPhoneNuActivity.this);
        }
    }

    private void setDisplayOrientation() {
        // Converts the display rotation to degrees and offsets it from the sensor orientation. For
        // example, a sensor mounted at 90 with rotation 0 gives (90 - 0 + 360) % 360 = 90.
        int degree = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;

            case Surface.ROTATION_90:
                degree = 90;
                break;

            case Surface.ROTATION_180:
                degree = 180;
                break;

            case Surface.ROTATION_270:
                degree = 270;
                break;

            default:
                break;
        }

        int result = (info.orientation - degree + 360) % 360;
        mCamera.setDisplayOrientation(result);
    }

    /**
     * ViewGroup with the SurfaceView as child 0 and the DetectView as child 1. It keeps its own
     * camera reference, set through setCamera, separate from the activity's field.
     */
    private class Preview extends ViewGroup implements SurfaceHolder.Callback {
        private final String TAG = "Preview";
        private SurfaceView mSurfaceView = null;
        private SurfaceHolder mHolder = null;
        private Camera.Size mPreviewSize = null;
        private List<Camera.Size> mSupportedPreviewSizes = null;
        private Camera mCamera = null;
        private DetectView mDetectView = null;

        public Preview(Context context) {
            super(context);
            mSurfaceView = new SurfaceView(context);
            addView(mSurfaceView);

            mDetectView = new DetectView(context);
            addView(mDetectView);

            mHolder = mSurfaceView.getHolder();
            mHolder.addCallback(this);
        }

        /**
         * Null detaches the camera. Otherwise the supported sizes are cached and a layout is
         * requested, so onMeasure picks a preview size before surfaceChanged uses it.
         */
        public void setCamera(Camera camera) {
            mCamera = camera;

            if (mCamera != null) {
                mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
                requestLayout();
            }
        }

        /**
         * Takes the full measured size, then picks a target preview height: a width in (720, 1080]
         * is used as is, anything else gives 720. Height and width are passed swapped, so a
         * 1080x2160 view gives a target ratio of 2.0 and a target of 1080.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            if (mSupportedPreviewSizes != null) {
                int real = -1;
                if (width > 720 && width <= 1080) {
                    real = width;
                } else {
                    real = 720;
                }
                mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes, height, width, real);
            }
        }

        /**
         * Because previewWidth and previewHeight equal the view's own size, the two cross products
         * are equal and the else branch lays out the SurfaceView and DetectView over the whole
         * view.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);
                final int width = r - l;
                final int height = b - t;
                int previewWidth = width;
                int previewHeight = height;

                if (width * previewHeight > height * previewWidth) {
                    final int scaledChildWidth = previewWidth * height / previewHeight;
                    child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2,
                            height);
                    mDetectView.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth)
                            / 2, height);
                } else {
                    final int scaledChildHeight = previewHeight * width / previewWidth;
                    child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight)
                            / 2);
                    mDetectView.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight)
                            / 2);
                }

                // Child 1 is the DetectView; it is laid out again over the full bounds.
                getChildAt(1).layout(l, t, r, b);
            }
        }

        /**
         * Attaches the holder only if a camera is set; onResume replays this call after reopening
         * the camera.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (mCamera != null) {
                    mCamera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                Log.e(TAG, "IOException caused by setPreviewDisplay()", exception);
            }
        }

        /**
         * Only stops the preview; the camera itself is released in onPause.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        }

        /**
         * First pass: among sizes within 0.2 of the target ratio whose own ratio is within 0.02 of
         * 1.77, pick the one with height closest to the height argument. Otherwise pick the
         * closest height ignoring ratio. Returns null only for a null or empty list.
         */
        private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h,
                                                  int height) {
            final double ASPECT_TOLERANCE = 0.2;
            double targetRatio = (double) w / h;

            if (sizes == null) {
                return null;
            }

            Camera.Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;

            // Try to find an size match aspect ratio and size
            for (Camera.Size size : sizes) {
                // Example: a target of 720 with ratio 2.0 against 1280x720 (about 1.778) misses
                // the 0.2 tolerance, so the fallback loop picks 1280x720 for its height difference
                // of 0.
                double rat = (double) size.width / size.height;
                if ((Math.abs(rat - targetRatio) <= ASPECT_TOLERANCE)) {
                    if (Math.abs(size.height - height) < minDiff
                            && (Math.abs((rat - 1.77f)) < 0.02)) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - height);
                    }
                }
            }

            // Cannot find the one match the aspect ratio, ignore the requirement
            if (optimalSize == null) {
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - height) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - height);
                    }
                }
            }

            return optimalSize;
        }

        /**
         * Uses mPreviewSize from onMeasure, so measurement must have run once a camera was set.
         * Requests NV21 frames, gives DetectView the preview size it uses for scaling, then
         * applies the parameters and starts the preview.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();

                parameters.setRotation(0);
                parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                parameters.setPreviewFormat(ImageFormat.NV21);
                requestLayout();

                mDetectView.setPreviewSize(mPreviewSize.width, mPreviewSize.height);

                mCamera.setParameters(parameters);
                mCamera.startPreview();
            }
        }
    }

    @SuppressLint("InlinedApi")
    private class DetectView extends View {
        private int previewWidth;
        private int previewHeight;
        private Paint paint = null;
        private int[] border = null;
        private boolean match = false;
        private Context context;

        public DetectView(Context context) {
            super(context);
            paint = new Paint();
            this.context = context;
            paint.setColor(Color.RED);
        }

        /**
         * Values are in sensor orientation; onDraw divides the view width by previewHeight and the
         * view height by previewWidth.
         */
        public void setPreviewSize(int width, int height) {
            previewWidth = width;
            previewHeight = height;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * Clip shape for the scan region, rebuilt by upateClipRegion on every draw.
         */
        Path mClipPath = new Path();
        RectF mClipRect = new RectF();
        float mRadius = 12;
        float cornerSize = 40;
        float cornerStrokeWidth = 8;

        /**
         * Sets the corner radius to 0 (square corners), scales the bracket stroke to 4 dp, and
         * rebuilds the clip path from the same region getPositionWithArea gives the recognizer.
         */
        public void upateClipRegion(float scaleW, float scaleH) {
            float density = getResources().getDisplayMetrics().density;
            mRadius = 0 * density;
            //>=11硬件加速会导致无效
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            cornerStrokeWidth = 4 * density;
            Map<String, Float> map = getPositionWithArea(getWidth(), getHeight(), scaleW, scaleH);
            float left = map.get("left");
            float right = map.get("right");
            float top = map.get("top");
            float bottom = map.get("bottom");
            mClipPath.reset();
            mClipRect.set(left, top, right, bottom);
            //生成圆角矩形
            mClipPath.addRoundRect(mClipRect, mRadius, mRadius, Path.Direction.CW);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The preview is rotated for portrait, so the sizes cross over. For a 1080x1920 view
            // and a 1280x720 preview, scaleW = 1080/720 = 1.5 and scaleH = 1920/1280 = 1.5.
            // mScaleH is shared with DetectThread.
            float scaleW = getWidth() / (float) previewHeight;
            float scaleH = getHeight() / (float) previewWidth;
            mScaleH = scaleH;
            if (scaleH > 1) {
                isMoreThanOne = true;
            }
            upateClipRegion(scaleW, scaleH);
            // The DIFFERENCE clip excludes the region, so drawColor darkens only the outside;
            // restore removes the clip before the brackets are drawn.
            canvas.save();
            //先裁剪一个矩形范围,范围内去掉圆形
            canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
            //内外的颜色
            canvas.drawColor(0xAA666666);
            //边框RoundRect
            canvas.drawRoundRect(mClipRect, mRadius, mRadius, paint);
            canvas.restore();
            if (match) {
                paint.setColor(mColorMatch);
            } else {
                paint.setColor(mColorNormal);
            }

            //边框2
            float len = cornerSize;
            // The bracket length and stroke come from cornerSize and the stroke set in
            // upateClipRegion.
            float strokeWidth = cornerStrokeWidth;
            paint.setStrokeWidth(strokeWidth);
            float left = mClipRect.left;
            float top = mClipRect.top;
            float right = mClipRect.right;
            float bottom = mClipRect.bottom;
            // 加上半个线宽
            left += strokeWidth / 2f;
            // The edges are moved inward by half the stroke width so each bracket line lies inside
            // the region; the horizontal strokes start at the outer edge so the corner square is
            // filled.
            top += strokeWidth / 2f;
            right -= strokeWidth / 2f;
            bottom -= strokeWidth / 2f;
            canvas.drawLine(mClipRect.left, top, left + len, top, paint);
            canvas.drawLine(left, top, left, top + len, paint);
            canvas.drawLine(right - len, top, mClipRect.right, top, paint);
            canvas.drawLine(right, top, right, top + len, paint);

            canvas.drawLine(right - len, bottom, mClipRect.right, bottom, paint);
            canvas.drawLine(right, bottom - len, right, bottom, paint);
            canvas.drawLine(mClipRect.left, bottom, left + len, bottom, paint);
            canvas.drawLine(left, bottom - len, left, bottom, paint);

            // border holds four x,y pairs in preview coordinates, joined in order into a closed
            // outline; every value is scaled by scaleW.
            if (border != null) {
                paint.setStrokeWidth(3);
                canvas.drawLine(border[0] * scaleW, border[1] * scaleW, border[2] * scaleW, border[3] * scaleW,
                        paint);
                canvas.drawLine(border[2] * scaleW, border[3] * scaleW, border[4] * scaleW, border[5] * scaleW,
                        paint);
                canvas.drawLine(border[4] * scaleW, border[5] * scaleW, border[6] * scaleW, border[7] * scaleW,
                        paint);
                canvas.drawLine(border[6] * scaleW, border[7] * scaleW, border[0] * scaleW, border[1] * scaleW,
                        paint);
            }

            // 绘制中心线
            Map<String, Float> map = getPositionWithArea(getWidth(), getHeight(), scaleW, scaleH);
            // The guide line crosses the middle of the region: horizontal when isVertical,
            // vertical otherwise.
            float centerLeft = map.get("left");
            float centerRight = map.get("right");
            float centerTop = map.get("top");
            float centerBottom = map.get("bottom");
            paint.setColor(context.getResources().getColor(R.color.back_line_3));
            paint.setStrokeWidth(1);
            if (isVertical) {
                // 竖边
                float y = centerTop + (centerBottom - centerTop) / 2;
                canvas.drawLine(centerLeft, y, centerRight, y, paint);
            } else {
                // 宽边
                float x = centerLeft + (centerRight - centerLeft) / 2;
                canvas.drawLine(x, centerTop, x, centerBottom, paint);
            }
        }
    }

    /**
     * Reads build.prop under the system root directory; if the read fails the properties stay
     * empty and the result is false. Returns true if any of the six listed properties is present.
     */
    public static boolean boolMiuiSystem() {
        if (boolSystem) return true;
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolSystem = !(properties.getProperty("ro.miui.ui.version.code", null) == null
                && properties.getProperty("ro.miui.ui.version.name", null) == null
                && properties.getProperty("ro.miui.internal.storage", null) == null
                && properties.getProperty("ro.build.hw_emui_api_level", null) == null
                && properties.getProperty("ro.build.version.emui", null) == null
                && properties.getProperty("ro.confg.hw_systemversion", null) == null);
        return boolSystem;
    }

    /**
     * Builds a square centred horizontally at the region's vertical middle and maps it to the
     * camera's -1000..1000 area space. With a 1080-wide view, x = 540 and range = 540, so left 0
     * maps to -1000 and right 1080 maps to 1000. Values beyond these bounds are clamped.
     */
    private void focusOnTouch() {
        int x = mPreview.mSurfaceView.getWidth() / 2;
        int y = (int) (borderHeightFromTop + (borderHeightVar / 2));
        int range = mPreview.mSurfaceView.getWidth() / 2;
        Rect focusRect = new Rect(x - range, y - range, x + range, y + range);
        int left = focusRect.left * 2000 / mPreview.mSurfaceView.getWidth() - 1000;
        int top = focusRect.top * 2000 / mPreview.mSurfaceView.getHeight() - 1000;
        int right = focusRect.right * 2000 / mPreview.mSurfaceView.getWidth() - 1000;
        int bottom = focusRect.bottom * 2000 / mPreview.mSurfaceView.getHeight() - 1000;
        Rect meteringRect2 = new Rect(left < -1000 ? -1000 : left, top < -1000 ? -1000 : top,
                right > 1000 ? 1000 : right, bottom > 1000 ? 1000 : bottom);
        focusOnRect(meteringRect2);
    }

    boolean isFocus = false;

    /**
     * Unless the property check is true, prefers continuous-picture focus (one manufacturer keeps
     * auto), then falls back to auto, then to the current mode. The rect is applied as the single
     * focus area with weight 1000 where supported.
     */
    @SuppressLint("InlinedApi")
    protected void focusOnRect(Rect rect) {
        if (mCamera != null) {
            String focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            Camera.Parameters parameters = mCamera.getParameters();
            if (!boolMiuiSystem()) {
                if (!TextUtils.equals("samsung", Build.MANUFACTURER)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                }
                if (!isSupported(focusMode, parameters.getSupportedFocusModes())) {
                    if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
                        focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                    } else {
                        focusMode = parameters.getFocusMode();
                    }
                }
                parameters.setFocusMode(focusMode);
                //先取消之前的对焦框
                mCamera.cancelAutoFocus();
            }

            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(rect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            mCamera.setParameters(parameters);

            // A 2-second autofocus message is queued when the check is false and focus is not
            // continuous.
            if (!boolMiuiSystem() && !TextUtils.equals(focusMode, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
            }
        }
    }

    /**
     * A null list of supported modes counts as unsupported.
     */
    public boolean isSupported(String value, List<String> supported) {
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    /**
     * Empty; autoFocus passes this activity only to satisfy the callback parameter.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Exceptions from autoFocus are caught and logged, so the repeating handler loop keeps
     * running.
     */
    private void autoFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 区域定义
    int[] borderLeftAndRight = new int[4];
    // 竖屏区域高度
    float borderHeightVar = 80;
    // 竖屏区域高点距离顶部距离
    float borderHeightFromTop = 128f * mDensity;
    /**
     * Chooses which layout getPositionWithArea and DetectView use: a full-width horizontal band
     * when true, a centred vertical strip otherwise.
     */
    boolean isVertical = true;

    /**
     * Main-thread autofocus loop: each message focuses, removes any pending duplicate and queues
     * the next one 2 s later, so only one loop runs. The first preview frame starts it, and
     * onDestroy removes its messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_FOCUS:
                    ScanPhoneNuActivity.this.autoFocus();
                    mHandler.removeMessages(MSG_AUTO_FOCUS);
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
                    break;
            }
        }
    };

    @Override
    public void scanSuccess() {

    }

    // 定义扫描区域
    public Map<String, Float> getPositionWithArea(int width, int height, float scaleW, float scaleH) {
        // Computes the scan region as left, right, top and bottom, and also stores it as ints in
        // borderLeftAndRight in the order top, left, bottom, right; that array is what the
        // recognizer receives. DetectView and DetectThread both call this, each overwriting the
        // array.
        float borderHeight = ScreenUtil.dp2px(this, borderHeightVar) * scaleH;
        Map<String, Float> map = new HashMap<String, Float>();
        float bakLeft, bakRight, bakTop, bakBottom;
        if (isVertical) {
            // Portrait band: an inset of 50*scaleW from each side; the top depends on scaleH and
            // isMoreThanOne.
            bakLeft = (50 * scaleW);
            bakRight = width - bakLeft;
            // Example: density 3, scaleW = scaleH = 1.5, width 1080, and dp2px(80) returning 240.
            // Left is 75 and right 1005. Since scaleH > 1 and isMoreThanOne, top stays 384, and
            // bottom is 384 + 240*1.5 = 744.
            bakTop = (128f * mDensity) * scaleH;
            // These two cases drop the scaleH factor from the top offset; only a scaleH above 1
            // before isMoreThanOne is set, or below 1 after, keeps it.
            if (scaleH < 1 && !isMoreThanOne) {
                bakTop = (128f * mDensity);
            }
            if (scaleH > 1 && isMoreThanOne) {
                bakTop = (128f * mDensity);
            }
            bakBottom = bakTop + borderHeight;
        } else {
            // Landscape strip: dp2px(80)*scaleW wide, centred horizontally, and 1000*scaleH tall,
            // centred vertically.
            float mUseBorderWidth = ScreenUtil.dp2px(this, borderHeightVar) * scaleW;
            bakLeft = (width - mUseBorderWidth) / 2;
            bakRight = width - bakLeft;
            bakTop = (height - 1000 * scaleH) / 2;
            bakBottom = height - bakTop;
        }

        borderLeftAndRight[0] = (int) bakTop;
        borderLeftAndRight[1] = (int) bakLeft;
        borderLeftAndRight[2] = (int) bakBottom;
        borderLeftAndRight[3] = (int) bakRight;
        map.put("left", bakLeft);
        map.put("right", bakRight);
        map.put("top", bakTop);
        map.put("bottom", bakBottom);
        return map;
    }

    String lastRecgResultString = null;
    int countRecg = 0;

    /**
     * Worker that recognizes one queued frame at a time. The queue has capacity 1, so only the
     * newest unprocessed frame waits.
     */
    private class DetectThread extends Thread {
        private ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);
        private int width;
        private int height;

        /**
         * Queues a one-byte array; run treats any array of length 1 or less as the signal to exit.
         */
        public void stopRun() {
            addDetect(new byte[]{0}, -1, -1);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    final byte[] data = mPreviewQueue.take();
                    if (data.length <= 1) {
                        return;
                    }
                    // Width and height are swapped to work in portrait terms. The scale 1/mScaleH
                    // converts the on-screen region back to preview pixels, so the recognizer gets
                    // a region matching the drawn overlay.
                    int previewWidth = this.height;
                    int previewHeight = this.width;
                    getPositionWithArea(previewWidth, previewHeight, 1, 1 / mScaleH);
                    final long starttime = System.currentTimeMillis();
                    // Every callback path calls resumePreviewCallback. Without that, the one-shot
                    // preview callback would never be re-armed and frames would stop arriving.
                    expScannerCardUtil.recognizeExp(data, this.width, this.height, borderLeftAndRight,
                            new IRecogStatusListener() {
                                @Override
                                public void onRecognizeExp(String result, int type) {
                                    // A result of the wrong type is ignored and leaves
                                    // lastRecgResultString unchanged.
                                    if (typeIn == type) {
                                        if (lastRecgResultString == null) {
                                            lastRecgResultString = result;
                                            resumePreviewCallback();
                                            countRecg = 0;
                                        } else {
                                            // A result is shown only when it equals the previous
                                            // one. Frames reading "A", "A", "A" store A, then show
                                            // A, then show it again; showView's repeat filter
                                            // absorbs the duplicate.
                                            if (result.equals(lastRecgResultString)) {
                                                // 连续两帧结果相同时显示结果
                                                long currentTime = System.currentTimeMillis();
                                                showView(result, currentTime - starttime + "ms,当前帧数：" + (countRecg + 2));
                                                lastRecgResultString = result;
                                                resumePreviewCallback();
                                            } else {
                                                // 结果不同,重新计数
                                                countRecg = 0;
                                                lastRecgResultString = result;
                                                resumePreviewCallback();
                                            }
                                        }
                                    } else {
                                        resumePreviewCallback();
                                    }

                                }

                                @Override
                                public void onRecognizeError(int error) {
                                    resumePreviewCallback();
                                }
                            });
                } catch (Exception e) {
                    // Any exception ends the loop and therefore the thread.
                    e.printStackTrace();
                    break;
                }
            }
            return;
        }

        /**
         * Runs on the main thread. Clearing a waiting frame first means add never hits the
         * capacity limit, so an unprocessed older frame is replaced by the newest one.
         */
        public void addDetect(byte[] data, int width, int height) {
            if (mPreviewQueue.size() == 1) {
                mPreviewQueue.clear();
            }
            this.width = width;
            this.height = height;
            mPreviewQueue.add(data);
        }
    }

    /**
     * Last phone number added by showView; barcodes do not update it, so barcode repeats are
     * limited only by time.
     */
    private String lastAddResult = "";

    /**
     * Runs on the UI thread. A result is skipped only if it equals lastAddResult and arrives
     * within 5 s of addTimeStart. For example, the same number read 3 s later is ignored, while at
     * 6 s it is added again.
     */
    public void showView(final String result, final String trueString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 同一结果5秒内不重复处理
                if (!lastAddResult.equals(result) || (new Date().getTime() - 5 * 1000) > addTimeStart) {
                    // In phone mode a valid number adds a row. Any other result goes to the
                    // barcode branch.
                    if (typeIn == 1 && CommonUtil.isTel(result)) {
                        playVoice();
                        playVibrate();
                        currentPhone = addPhone(result);
                        addTimeStart = new Date().getTime();
                        lastAddResult = result;
                        ToastUtils.showShort(result);
                    } else {
                        // The barcode is stored on currentPhone, saved, and row 0 is refreshed;
                        // with no phone yet, it is only toasted.
                        if (currentPhone != null) {
                            currentPhone.setNu(result);
                            mPhoneService.updatePhone(currentPhone);
                            mPhoneAdapter.notifyItemChanged(0);
                        }
                        ToastUtils.showShort(result);
                        // The mode switches back to phone for the next entry.
                        showCurrentTypeIn(1);
                        addTimeStart = new Date().getTime();
                        playVoice();
                        playVibrate();
                    }
                }
            }
        });
    }

    /**
     * Creates an explicit intent for this activity; the caller adds no extras.
     */
    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, ScanPhoneNuActivity.class);
        return intent;
    }

    /**
     * Inflates the control layout full-size into rootView after the Preview, so it draws on top of
     * the camera image.
     */
    private void initButtonGroup() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = getLayoutInflater().inflate(R.layout.activity_scan_phone_nu, null);
        rootView.addView(layout, params);
    }

    /**
     * Written by DetectView.onDraw on the UI thread and read by DetectThread as 1/mScaleH; it
     * stays 1 until the first draw.
     */
    float mScaleH = 1;
    /**
     * Digits carried between dictation results, so a number spoken in pieces can be joined into 11
     * digits.
     */
    String tmp = "";
    private RecognizerListener mRecoListener = new RecognizerListener() {

        // 听写结果回调接口
        public void onResult(RecognizerResult results, boolean isLast) {
            // Parses the JSON result: each element of "ws" contributes the first candidate "w" of
            // its "cw" array, stored by position. Each word is then reduced to digits and, if
            // possible, to an 11-digit number.
            try {
                JSONArray resultArray = new JSONObject(results.getResultString()).getJSONArray("ws");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject obj = resultArray.getJSONObject(i);
                    JSONArray words = obj.getJSONArray("cw");
                    JSONObject item = words.getJSONObject(0);
                    mIatResults.put("" + i, item.getString("w"));
                }

                for (int i = 0; i < mIatResults.size(); i++) {
                    String tmpResult = mIatResults.get("" + i);
                    // Non-digits become spaces and the ends are trimmed; spaces between digit
                    // groups remain in the string.
                    String str = Pattern.compile("[^0-9]").matcher(tmpResult).replaceAll(" ").trim();
                    if (!TextUtils.isEmpty(str)) {
                        if (str.length() > 11) {
                            // A longer run keeps its last 11 digits.
                            str = str.substring(str.length() - 11, str.length());
                        } else if (str.length() < 11 && !TextUtils.isEmpty(tmp)) {
                            // Short pieces are joined with tmp. With tmp "138" and str "00", both
                            // become "13800".
                            if (str.length() + tmp.length() < 11) {
                                tmp = tmp + str;
                                str = tmp;
                            } else if (str.length() + tmp.length() == 11) {
                                // With tmp "1380" and str "0138000", the lengths sum to 11, giving
                                // "13800138000".
                                str = tmp + str;
                            } else {
                                // When the sum exceeds 11, tmp is trimmed. With tmp "138001" and
                                // str "38000000", this gives "138" + "38000000".
                                str = tmp.substring(0, 11 - str.length()) + str;
                            }
                        }
                        ToastUtils.showShort(str);
                    }

                    // A valid number is added and the carry is cleared.
                    if (CommonUtil.isTel(str)) {
                        playVoice();
                        playVibrate();
                        addPhone(str);
                        tmp = "";
                    } else {
                        // After a failed match, tmp keeps the whole string. It is cleared only when
                        // the tail from the first '1' contains '2' or '5' and is at least 9
                        // characters long.
                        if (!TextUtils.isEmpty(str)) {
                            if (str.indexOf("1") >= 0) {
                                tmp = str.substring(str.indexOf("1"), str.length());
                            } else {
                                tmp = "";
                            }
                            if (tmp.contains("2") || tmp.contains("5")) {
                                if (tmp.length() >= 9) {
                                    tmp = "";
                                } else {
                                    tmp = str;
                                }
                            } else {
                                tmp = str;
                            }
                        }
                    }
                }
                // 清空防止重复识别
                mIatResults.clear();
                // The final result of a session starts a new one, so dictation continues until
                // endVoice.
                if (isLast) {
                    beginVoice();
                }
            } catch (Exception e) {
                // Any parse or format failure shows a short error toast and restarts listening.
                ToastUtils.showShort("错误!");
                beginVoice();
            }
        }

        // 会话发生错误回调接口
        public void onError(SpeechError error) {
            // The description's return value is discarded. Two specific error codes show a toast
            // and cancel listening; any other error restarts it.
            error.getPlainDescription(true); // 获取错误码描述
            if (error.getErrorCode() == 20001) {
                Toast.makeText(ScanPhoneNuActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                if (mIat.isListening()) {
                    //没有网络停止录音
                    mIat.cancel();
                }
            } else if (error.getErrorCode() == 20006) {
                ToastUtils.showShort("连接相机超时,请重试");
                if (mIat.isListening()) {
                    mIat.cancel();
                }
            } else {
                beginVoice();
            }
        }

        // 会话开始回调接口
        public void onBeginOfSpeech() {
        }

        // 扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        // 会话结束回调接口
        public void onEndOfSpeech() {
        }

        // Extra overload alongside the overridden two-argument volume callback; it does nothing.
        public void onVolumeChanged(int volume) {
        }

        // 音量变化回调
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }
    };

    /**
     * Resets all engine parameters and applies this session's settings. The "json" result type is
     * required, because onResult parses the result as JSON; punctuation is turned off with ASR_PTT
     * 0.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置听写语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置前端点静音超时时间
        mIat.setParameter(SpeechConstant.VAD_BOS, "100000");
        // 设置后端点静音检测时间
        mIat.setParameter(SpeechConstant.VAD_EOS, "2000");
        // 设置标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The session audio is written as a wav file under external storage at msc/iat.wav.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }
}
