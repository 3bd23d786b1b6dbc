/*
 * Collects phone numbers on one screen and either saves them under the chosen SMS template or
 * sends them through the presenter. Numbers come from the phone field, from continuous cloud
 * speech recognition, or from the scan screen, which reports back through a SelectTmplEvent. Each
 * number is stored through mPhoneService together with the area, divider, marker and serial values
 * from the form, and is shown newest-first by mPhoneAdapter. Form values and the template
 * selection persist in the "config" SPUtils store. A save or send first creates loadingDialog, and
 * the presenter callbacks later close it and clear the list.
 */
package com.qy13.express.ui.sendmsg;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.necer.ndialog.ChoiceDialog;
import com.necer.ndialog.ConfirmDialog;
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Phone;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.event.SelectTmplEvent;
import com.qy13.express.ui.tmpl.TmplActivity;
import com.qy13.express.utils.CommonUtil;
import com.qy13.express.utils.MyTextWatcher;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

//短信推送页
public class SendMsgActivity extends BaseActivity<SendMsgPresenter> implements SendMsgContract.View {
    /**
     * Source of every list on this page: rows without a template come from getUnTmplPhones, and
     * each add, edit or delete is written through it. loadData reads it directly, so injection in
     * initInjector has to happen before initView runs.
     */
    @Nullable
    @Inject
    protected PhoneService mPhoneService;

    /**
     * Clear button: after confirmation it empties the displayed list and deletes the stored rows
     * that have no template.
     */
    @BindView(R.id.iv_sendmsg_del)
    ImageButton mIVClear;

    /**
     * Shows the collected numbers through mPhoneAdapter; addPhone scrolls it back to position 0
     * after each insert.
     */
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    //标题栏显示模板信息
    @BindView(R.id.tv_tmpl_title)
    TextView mTvTmplTitle;
    /**
     * Opens the scan screen, but only when camera permission is already granted.
     */
    @BindView(R.id.iv_scan)
    ImageView mIVScan;
    //语音识别按钮
    @BindView(R.id.iv_voice)
    ImageView mIVVoice;
    //手机号码录入框
    @BindView(R.id.et_sendmsg_phone)
    EditText mEtPhone;
    //区号录入框
    @BindView(R.id.spinner1)
    BetterSpinner mSpinner1;
    //横杠录入框
    @BindView(R.id.spinner2)
    BetterSpinner mSpinner2;
    //标识录入框
    @BindView(R.id.et_sendmsg_numone)
    EditText mEtNumOne;
    //编号录入框
    @BindView(R.id.et_sendmsg_numtwo)
    EditText mEtNumTwo;
    //收集到的手机号码列表
    private List<Phone> mPhoneList = new ArrayList<>();
    /**
     * Backs the recycler view, and its getData() is the list the save, clear, delete and renumber
     * actions work on. setNewData swaps in whatever list it is given, so after loadData it no
     * longer holds mPhoneList; the clear and success paths clear mPhoneList and pass it back to
     * show an empty list.
     */
    private PhoneAdapter mPhoneAdapter;
    //保存按钮
    @BindView(R.id.tv_save)
    TextView mTVSave;
    //发送按钮
    @BindView(R.id.tv_send)
    TextView mTVSend;
    //共发现多少条记录
    @BindView(R.id.tv_sendmsg_count)
    TextView mTvCount;
    //编号锁定按钮
    @BindView(R.id.ib_numlock)
    ImageButton mIBNumlock;
    //语音识别中的动画按钮
    @BindView(R.id.iv_gif_voice)
    ImageView mIVPlayingVoice;

    //标识是否是固定标识号
    boolean isLock = false;
    //当前选择的模板信息
    Tmpl.DatasBean tmplInfo;

    //区编号显示数据源
    List<String> mArea;
    //横杠显示数据源
    List<String> mDivider;
    //保存、发送中的Dialog
    LoadingDialog loadingDialog;
    //屏幕宽度，用于弹框使用
    int screenWith;

    //语音识别变量
    private RecognizerDialog mIatDialog;
    /**
     * Holds one recognition callback's words, keyed "0", "1", … by their position in the result.
     * It is cleared after every callback and on every beginVoice, so indices never carry over
     * between callbacks.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    //识别的本地、云置模式
    private String mEngineType = "cloud";
    //初始化监听。
    private InitListener mInitListener = new InitListener() {
        // The init code is ignored; recognition starts regardless, and errors only surface through
        // mRecoListener.onError.
        @Override
        public void onInit(int code) {

        }
    };
    //语音的辅助变量，用于4/9号放里，语音的识别、展示
    String tmp = "";
    //语音识别监听
    private RecognizerListener mRecoListener = new RecognizerListener() {
        // The callbacks below share tmp with onResult: a digit fragment too short to be a phone
        // number is kept there and joined with later fragments until eleven digits are reached.
        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        // Two error codes stop dictation and restore the mic icon after a message. Every other
        // error calls beginVoice, so listening restarts and dictation continues until the user
        // taps the animated icon or the page pauses.
        @Override
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
            if (error.getErrorCode() == 20001) {
                Toast.makeText(SendMsgActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                endVoice();
            } else if (error.getErrorCode() == 20006) {
                ToastUtils.showShort("请在设置中检测语音权限是否开启！");
                endVoice();
            } else {
                beginVoice();
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            try {
                // Reads the recognizer's JSON: "ws" is an array of words, and for each word only
                // the first entry of its "cw" candidate array is used, taking its "w" text.
                JSONArray jsonArray = new JSONObject(results.getResultString()).getJSONArray("ws");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject word = jsonArray.getJSONObject(i);
                    JSONArray candidates = word.getJSONArray("cw");
                    JSONObject jsonObject = candidates.getJSONObject(0);
                    mIatResults.put(i + "", jsonObject.getString("w"));
                }
                // Works through the words in index order, one at a time; words from the same
                // callback are not joined to each other except through tmp.
                for (int i = 0; i < mIatResults.size(); i++) {
                    String rev = mIatResults.get(i + "");
                    //此行代码实现如文字中包含非数字字符，则剔除
                    String s = Pattern.compile("[^0-9]").matcher(rev).replaceAll(" ").trim();
                    //todo  如果为4/9规则或者不完整的手机号，则进行如下判断处理，如果为完整的手机号则直接提交
                    if (!TextUtils.isEmpty(s)) {
                        //处理后的s应该是4/9或手机号等数据，如果为以上格式则返回修正
                        if (s.length() > 11) {//如果收到的数据超过了11位
                            // Keeps only the last eleven characters, e.g. "8613812345678" (13
                            // digits) becomes "13812345678". Non-digits were turned into spaces,
                            // and only leading and trailing spaces were trimmed, so inner spaces
                            // count toward the length.
                            s = s.substring(s.length() - 11, s.length());
                        } else if (s.length() < 11 && !TextUtils.isEmpty(tmp)) {
                            //先判断下是否应该拼接
                            if (s.length() + tmp.length() < 11) {
                                //todo 还需要继续拼接才能与语音识别并拼接
                                tmp = tmp + s;
                                // Still short after joining: the combined text stays in tmp and is
                                // also checked below. E.g. tmp "1381" plus s "234" gives "1381234"
                                // (7 characters), which is not a phone number, so it waits for
                                // more.
                                s = tmp;
                            } else if (s.length() + tmp.length() == 11) {
                                //如果此时恰好达到11位，则拼接成完整手机号直接保存
                                s = tmp + s;
                            } else {
                                //拼接后超过11位，则从tmp开头截取需要的部分后再拼接
                                int middle = 11 - s.length();
                                // Keeps only as much of tmp's start as fits. E.g. tmp "1381234"
                                // (7) with s "56789" (5) gives middle 6 and s = "138123" + "56789"
                                // = "13812356789"; tmp's trailing "4" is dropped. The equal-length
                                // case above simply joins, e.g. "138123" + "45678".
                                s = tmp.substring(0, middle) + s;
                            }
                        }
                        // Shows the processed digits for each non-empty word, whether or not they
                        // form a number.
                        ToastUtils.showShort(s);
                    }
                    // A valid number gives a beep and a vibration, is added through addPhone, and
                    // clears tmp so the next fragment starts fresh.
                    if (CommonUtil.isTel(s)) {
                        //为手机号则保存
                        playVoice();
                        playVibrate();
                        mEtPhone.requestFocus();
                        addPhone(s);
                        tmp = "";
                    } else {
                        //todo 如果识别到的是一个不完整的手机号，存下次用
                        if (!TextUtils.isEmpty(s)) {
                            // Starts the candidate at the first "1" in s; with no "1" the result
                            // stays empty and fails the length test below.
                            String result = "";
                            if (s.indexOf("1") >= 0) {
                                result = s.substring(s.indexOf("1"), s.length());
                            }
                            // A result containing a "2" or a "5" and at least nine characters goes
                            // into the phone field instead of tmp. That field's watcher only acts
                            // at exactly eleven trimmed characters, so a shorter value waits there
                            // for the user to finish.
                            if ((result.contains("2") || result.contains("5")) && result.length() >= 9) {
                                //满足4/9条件,先清空tmp,再更新到编辑框
                                tmp = "";
                                mEtPhone.setText(result);
                            } else {
                                // Replaces rather than appends, since on the joining path s
                                // already includes the old tmp.
                                tmp = s;
                            }
                        }
                    }
                }
                // Emptied so the next callback's words are again read from index "0".
                mIatResults.clear();
                // After the last result of a session, listening starts again, which keeps
                // dictation running as a loop.
                if (isLast) {
                    beginVoice();
                }
            } catch (Exception e) {
                // Any JSON or parsing failure shows a short error and restarts listening instead
                // of ending the session.
                ToastUtils.showShort("错误!");
                beginVoice();
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        public void onVolumeChanged(int v) {
        }
    };
    /**
     * Created lazily by the first beginVoice and destroyed in onDestroy. endVoice uses it without
     * a null check, so it may only be called once beginVoice has run; onPause guards this itself.
     */
    private SpeechRecognizer mIat;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendmsg;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Screen width in pixels, used to size the dialogs: confirmations take the width minus 100
        // dp, and the item menu takes the full width.
        screenWith = getWindowManager().getDefaultDisplay().getWidth();
        // Keeps the display on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mArea = new ArrayList<String>();
        // The area list starts with "无", which getNewPhone stores as an empty area.
        mArea.add("无");
        // Adds "1-" through "9-".
        for (int i = 1; i < 10; i++) {
            mArea.add(i + "-");
        }
        // Adds the letters A–Z except I, J and O, which is 23 letters, so the list has 33 entries
        // in all.
        for (char j = 'A'; j <= 'Z'; j++) {
            if (j != 'I' && j != 'J' && j != 'O')
                mArea.add("" + j);
        }
        mDivider = new ArrayList<String>();
        // The divider choices are only "无" (stored as empty) and "-".
        mDivider.add("无");
        mDivider.add("-");
        //初始化一个下拉列表
        ArrayAdapter<String> adapter2 =
                new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mArea);
        ArrayAdapter<String> adapter3 =
                new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mDivider);

        mSpinner1.setAdapter(adapter2);
        mSpinner2.setAdapter(adapter3);

        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets mPhoneService, so it can reach the store as well.
        mPhoneAdapter = new PhoneAdapter(R.layout.item_phone, mPhoneList, mPhoneService);
        mrecyclerView.setAdapter(mPhoneAdapter);
        mrecyclerView.setItemAnimator(new DefaultItemAnimator());

        // One guide page highlighting the template title; the "guide2" label identifies this guide
        // to the library.
        NewbieGuide.with(this)
                .setLabel("guide2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvTmplTitle)
                        .setLayoutRes(R.layout.view_guide_sendmsg))
                .show();

        //初始化完成后加载数据库中的数据
        loadData();
    }

    //接收到分发过来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectTmplEvent event) {
        //取消保存时重新加载数据
        if (event.getMessage().equals("取消保存")) {
            // A cancelled save leads to a full reload: list, count, form fields and template.
            loadData();
        } else if (event.getMessage().equals("完成扫描")) {
            // After a scan the list and count are refreshed from the store, and the serial field
            // is re-read from config, where the scan flow may have advanced it.
            List<Phone> listPhone = mPhoneService.getUnTmplPhones();
            mPhoneAdapter.setNewData(listPhone);
            mPhoneAdapter.loadMoreComplete();
            // Count text format is "共N条", rebuilt the same way after every list change on this
            // page.
            mTvCount.setText("共" + listPhone.size() + "条");
            //扫描完成后同步编号输入框
            String no_two = SPUtils.getInstance("config").getString("et_no_two");
            mEtNumTwo.setText(no_two);
        } else {
            // Any other message is treated as a template change and re-reads the selection from
            // config.
            initSelTmplInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so template, cancel and scan events only
        // reach a live page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // On leaving the page a HomeDataEvent is posted for its subscribers.
        EventBus.getDefault().post(new HomeDataEvent("新增号码"));
        // An active session is cancelled before the recognizer is destroyed.
        if (null != mIat) {
            if (mIat.isListening()) {
                mIat.cancel();
            }
            // 退出时释放连接
            mIat.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops dictation and restores the mic icon, but only once a recognizer exists, because
        // endVoice needs one.
        if (null != mIat) {
            endVoice();
        }
    }

    private void initSelTmplInfo() {
        // Rebuilds tmplInfo from config each time. An id of zero or less, which includes the
        // default when no id is stored, means no template; the save and send handlers reject that
        // case. getLen is not set here, so its value comes from the bean itself.
        tmplInfo = new Tmpl.DatasBean();
        tmplInfo.setId(SPUtils.getInstance("config").getInt("tmpl_id"));
        if (tmplInfo.getId() > 0) {
            tmplInfo.setContent(SPUtils.getInstance("config").getString("tmpl_content"));
            tmplInfo.setType(SPUtils.getInstance("config").getInt("tmpl_type"));
            tmplInfo.setSignName(SPUtils.getInstance("config").getString("tmpl_signname"));
            tmplInfo.setName(SPUtils.getInstance("config").getString("tmpl_title"));
            mTvTmplTitle.setText(tmplInfo.getName());
        } else {
            mTvTmplTitle.setText("请选择短信模板");
        }
    }

    /**
     * Fetches the stored rows without a template and shows them with their count.
     */
    private void loadData() {
        List<Phone> listPhone = mPhoneService.getUnTmplPhones();
        mPhoneAdapter.setNewData(listPhone);
        mPhoneAdapter.loadMoreComplete();
        mTvCount.setText("共" + listPhone.size() + "条");
        //加载界面下拉框和输入框的数据
        String spinner1 = SPUtils.getInstance("config").getString("spinner_area");
        String spinner2 = SPUtils.getInstance("config").getString("spinner_divider");
        String no_one = SPUtils.getInstance("config").getString("et_no_one");
        String no_two = SPUtils.getInstance("config").getString("et_no_two");

        // An empty stored choice shows as "无". Once bindEvents has attached its watchers, these
        // setText calls fire them, rewriting every listed row through updatePhones and writing the
        // same values back to config.
        mSpinner1.setText(StringUtils.isEmpty(spinner1) ? "无" : spinner1);
        mSpinner2.setText(StringUtils.isEmpty(spinner2) ? "无" : spinner2);
        mEtNumOne.setText(no_one);
        mEtNumTwo.setText(no_two);
        //获取本地的模板参数信息
        initSelTmplInfo();
    }

    @Override
    protected void bindEvents() {

        //todo 进入扫描页的点击事件
        mIVScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测权限
                if (!XXPermissions.isHasPermission(SendMsgActivity.this, Manifest.permission.CAMERA)) {
                    ToastUtils.showShort("请开启照相机权限！");
                    XXPermissions.gotoPermissionSettings(SendMsgActivity.this);
                } else {
                    playVibrate();
                    Intent intent = ScanPhoneNuActivity.newIntent(SendMsgActivity.this);
                    startActivity(intent);
                }
            }
        });

        //todo 语音输入手机号按钮的点击事件
        mIVVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测权限
                if (!XXPermissions.isHasPermission(SendMsgActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.showShort("请开启录音权限！");
                    XXPermissions.gotoPermissionSettings(SendMsgActivity.this);
                } else {
                    // Only a connectivity check; a connection dropped mid-session is handled in
                    // onError.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort("请检查网络设置！");
                    } else {
                        ToastUtils.showShort("请说出手机号");
                        beginVoice();
                        playVibrate();
                    }
                }
            }
        });

        //todo  编号正序或固定按钮的点击事件
        mIBNumlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否编号锁定开关
                if (isLock) {
                    mIBNumlock.setBackground(ActivityCompat.getDrawable(SendMsgActivity.this, R.mipmap.icon_unlock));
                    ToastUtils.showShort("编号正序");
                } else {
                    mIBNumlock.setBackground(ActivityCompat.getDrawable(SendMsgActivity.this, R.mipmap.icon_pwd));
                    ToastUtils.showShort("编号固定");
                }
                isLock = !isLock;
            }
        });

        //语音识别中的按钮
        mIVPlayingVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the animated icon is the user's way to stop the dictation loop.
                ToastUtils.showShort("录音停止");
                endVoice();
            }
        });

        //todo 保存按钮的点击事件
        mTVSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one listed number and a selected template.
                if (mPhoneAdapter.getData().size() <= 0) {
                    ToastUtils.showShort("没有要保存的号码！");
                    return;
                }
                if (tmplInfo.getId() <= 0) {
                    ToastUtils.showShort("请先选择要保存的模板");
                    return;
                }
                mEtPhone.setFocusable(true);
                mEtPhone.setFocusableInTouchMode(true);
                mEtPhone.requestFocus();
                new ConfirmDialog(SendMsgActivity.this)
                        .setMessage("确定后，将把" + mPhoneAdapter.getData().size() + "个号码保存在【" + tmplInfo.getName() + "】")
                        .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog is created before the presenter is called, because
                                // showFaild and saveSuccess both finish it; it cannot be
                                // cancelled, so the user waits for the result.
                                loadingDialog = new LoadingDialog(SendMsgActivity.this)
                                        .setLoadText("保存中...")
                                        .setErrorText("保存失败")
                                        .setSuccessText("保存成功");
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                // Only the template id goes to the presenter; saveSuccess then
                                // tags the listed rows with it.
                                mPresenter.save(tmplInfo.getId());
                            }
                        })
                        .setDialogWidth((int) (screenWith - Util.dp2px(SendMsgActivity.this, 100)))
                        .create()
                        .show();
            }
        });

        //todo  清空按钮的点击事件
        mIVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneAdapter.getData().size() <= 0) {
                    ToastUtils.showShort("没有要清空的号码！");
                } else {
                    new ConfirmDialog(SendMsgActivity.this)
                            .setMessage("确定后，将清空当前录入的" + mPhoneAdapter.getData().size() + "个号码记录")
                            .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only rows without a template are deleted from the store;
                                    // rows already saved under a template stay.
                                    mPhoneList.clear();
                                    mPhoneAdapter.setNewData(mPhoneList);
                                    mPhoneAdapter.loadMoreComplete();
                                    mPhoneService.delNoTmplPhones();
                                    mTvCount.setText("共" + mPhoneAdapter.getData().size() + "条");
                                }
                            })
                            .setDialogWidth((int) (screenWith - Util.dp2px(SendMsgActivity.this, 100)))
                            .create()
                            .show();

                }
            }
        });

        //todo 短信模板的点击跳转
        mTvTmplTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen template comes back through a SelectTmplEvent, whose last branch
                // re-reads it from config.
                Intent intent = TmplActivity.newIntent(SendMsgActivity.this);
                startActivity(intent);
            }
        });

        //todo  最终的短信发送
        mTVSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs a template, and this is checked before any lookup.
                if (tmplInfo.getId() <= 0) {
                    ToastUtils.showShort("请先选择短信模板！");
                    return;
                }
                mEtPhone.setFocusable(true);
                mEtPhone.setFocusableInTouchMode(true);
                mEtPhone.requestFocus();
                //查询接收到的手机号码
                List<Phone> listWaitSend = mPhoneService.getUnTmplPhones();
                //查询已经保存到本地的带模板id的记录
                List<Phone> listSaveSend = mPhoneService.getPhonesByTmplID("" + tmplInfo.getId());
                List<Phone> listTmp = new ArrayList<>();
                // Merges the numbers already saved under this template with the unsaved ones, then
                // drops rows with an empty number. E.g. 3 saved plus 2 unsaved, one of them empty,
                // gives 4 numbers.
                listSaveSend.addAll(listWaitSend);
                for (Phone p : listSaveSend) {
                    if (!p.getPhone().equals("")) {
                        listTmp.add(p);
                    }
                }
                // Nothing is sent when the merged list has no non-empty numbers.
                if (listTmp.size() <= 0) {
                    ToastUtils.showShort("没有要发送的号码！");
                    return;
                }
                // The billing line multiplies the template's getLen by the number count, e.g. a
                // length of 2 and 4 numbers gives 8.
                new ConfirmDialog(SendMsgActivity.this)
                        .setMessage("确定后，将把" + listTmp.size() + "个号码用模板(【" + tmplInfo.getSignName() + "】" + tmplInfo.getContent() + ")发送，按" + tmplInfo.getLen()*listTmp.size() + "条计费")
                        .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                loadingDialog = new LoadingDialog(SendMsgActivity.this)
                                        .setLoadText("发送中...")
                                        .setErrorText("发送失败")
                                        .setSuccessText("发送成功");
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                                // The presenter receives CommonUtil.getSendMsgStr's output wrapped
                                // in braces to form a JSON object.
                                String json = "{" + CommonUtil.getSendMsgStr(tmplInfo.getId() + "", listTmp) + "}";
                                mPresenter.send(json);
                            }
                        })
                        .setDialogWidth((int) (screenWith - Util.dp2px(SendMsgActivity.this, 100)))
                        .create()
                        .show();
            }
        });

        //标识输入框更改时，同步更新列表数据
        mEtNumOne.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //如果标识符更改，将更改展示列表数据
                mPhoneAdapter.setNewData(updatePhones());
                // The marker is persisted on every edit, so loadData restores it next time.
                SPUtils.getInstance("config").put("et_no_one", mEtNumOne.getText().toString());
            }
        });
        //编号输入框更改时，保存当前编号
        mEtNumTwo.addTextChangedListener(new MyTextWatcher() {
            // Every change to the serial field, including addPhone's own increments, is written to
            // config.
            @Override
            public void afterTextChanged(Editable editable) {
                //更改或新增号码时  将当前编号输入框的内容给保存
                SPUtils.getInstance("config").put("et_no_two", mEtNumTwo.getText().toString());
            }
        });

        //区号下拉框更改时，同步更新列表数据
        mSpinner1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //更改区号数据时  将更改展示列表数据
                mPhoneAdapter.setNewData(updatePhones());
                // Area changes rewrite all listed rows before the choice is stored.
                SPUtils.getInstance("config").put("spinner_area", mSpinner1.getText().toString());

            }
        });
        //横杠下拉框更改时，同步更新列表数据
        mSpinner2.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //更改横杠下拉框数据时  将更改展示列表数据
                mPhoneAdapter.setNewData(updatePhones());
                // Divider changes follow the same rewrite-then-store path as the area.
                SPUtils.getInstance("config").put("spinner_divider", mSpinner2.getText().toString());
            }
        });
        //手机号码输入满11位且格式正确时新增一条号码记录
        mEtPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only when the trimmed text is exactly eleven characters. addPhone then
                // empties the field, which fires this watcher again with length 0 and does
                // nothing.
                if (editable.toString().trim().length() == 11) {
                    if (CommonUtil.isTel(editable + "")) {
                        addPhone(editable.toString().trim() + "");
                    } else {
                        ToastUtils.showShort("手机号格式错误！");
                    }
                }
            }
        });


        // Only the row's "more" button opens the menu: increase serials, decrease serials, or
        // delete.
        mPhoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                mEtPhone.setFocusable(true);
                mEtPhone.setFocusableInTouchMode(true);
                mEtPhone.requestFocus();
                if (view.getId() == R.id.iv_itemphone_more) {
                    new ChoiceDialog(SendMsgActivity.this)
                            .setItems(new String[]{"编号递增", "编号递减", "删除"})
                            .setDividerHeight(0)
                            .setItemTextColor(Color.parseColor("#575757"))
                            .setOnItemClickListener(new ChoiceDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(TextView textView, int i) {
                                    // Delete removes the row from the store and the adapter, then
                                    // animates only that position away.
                                    if (i == 2) {
                                        mPhoneService.delPhone(mPhoneAdapter.getData().get(position));
                                        mPhoneAdapter.getData().remove(position);
                                        mPhoneAdapter.notifyItemRemoved(position);
                                        mTvCount.setText("共" + mPhoneAdapter.getData().size() + "条");
                                    } else if (i == 0) {
                                        // The tapped row's serial must parse as an integer; an
                                        // empty serial changes nothing.
                                        String no_two = mPhoneAdapter.getData().get(position).getNumTwo();
                                        boolean isChange = false;
                                        if (!TextUtils.isEmpty(no_two)) {
                                            int no_two_int = Integer.parseInt(no_two);
                                            // Walks from the last row up to the top and starts at
                                            // the tapped row, so that row keeps its number and
                                            // newer rows above it count up. E.g. 4 rows with row 2
                                            // at "7": row 3 is unchanged, row 2 gets 7, row 1 gets
                                            // 8, row 0 gets 9; after 9999 the count wraps to 1.
                                            for (int k = mPhoneAdapter.getData().size() - 1; k >= 0; k--) {
                                                if (position == k) isChange = true;
                                                if (isChange) {
                                                    Phone phone = mPhoneAdapter.getData().get(k);
                                                    phone.setNumTwo(no_two_int + "");
                                                    mPhoneService.updatePhone(phone);
                                                    mPhoneAdapter.notifyDataSetChanged();
                                                    if (no_two_int < 9999) {
                                                        no_two_int++;
                                                    } else {
                                                        no_two_int = 1;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (i == 1) {
                                        // Same parse rule as the increase action: an empty serial
                                        // changes nothing.
                                        String no_two = mPhoneAdapter.getData().get(position).getNumTwo();
                                        boolean isChange = false;
                                        if (!TextUtils.isEmpty(no_two)) {
                                            int no_two_int = Integer.parseInt(no_two);
                                            // Walks downward from the tapped row, counting down
                                            // and never below 1. E.g. 4 rows with row 1 at "3":
                                            // row 0 is unchanged, row 1 gets 3, row 2 gets 2, row
                                            // 3 gets 1; any further rows would also get 1.
                                            for (int m = 0; m < mPhoneAdapter.getData().size(); m++) {
                                                if (position == m) isChange = true;
                                                if (isChange) {
                                                    Phone phone = mPhoneAdapter.getData().get(m);
                                                    phone.setNumTwo(no_two_int + "");
                                                    mPhoneService.updatePhone(phone);
                                                    mPhoneAdapter.notifyDataSetChanged();
                                                    if (no_two_int > 1) {
                                                        no_two_int--;
                                                    } else {
                                                        no_two_int = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                            .setDialogWidth(screenWith)
                            .setDialogCornersRadius(0)
                            .setIsFromBottom(true)
                            .setDialogGravity(Gravity.BOTTOM)
                            .create()
                            .show();
                }
            }
        });


    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SendMsgActivity.class);
    }

    //根据数据的更改同步更新展示页面的数据
    private List<Phone> updatePhones() {
        // Reloads the rows without a template from the store and stamps each with the form's
        // current area, divider and marker. Serials are left as they are, and each row is
        // persisted before the new list is returned for display.
        List<Phone> listTmp = new ArrayList<>();
        for (Phone phone : mPhoneService.getUnTmplPhones()) {
            //同步信息，主要包括区号、横杠、标识
            Phone tmp = getNewPhone();
            phone.setDevider(tmp.getDevider());
            phone.setArea(tmp.getArea());
            phone.setNumOne(tmp.getNumOne());
            mPhoneService.updatePhone(phone);
            listTmp.add(phone);
        }
        return listTmp;
    }

    //获取当前页面的所有信息，用于重新赋值和新增数据放入列表
    private Phone getNewPhone() {
        // Builds a row from the form, turning "无" into an empty string. E.g. area "3-", marker
        // "A", serial "12", divider "无" gives area "3-", marker "A", serial "12" and an empty
        // divider.
        Phone phone = new Phone();
        String spinner1 = mSpinner1.getText().toString();
        phone.setArea(spinner1.equals("无") ? "" : spinner1);
        phone.setNumOne(mEtNumOne.getText().toString());
        phone.setNumTwo(mEtNumTwo.getText().toString());
        String spinner2 = mSpinner2.getText().toString();
        phone.setDevider(spinner2.equals("无") ? "" : spinner2);
        return phone;
    }

    //在页面录入一个新增的手机号码时调用此方法，将整合区号、横杠、标识、编号等数据
    private void addPhone(String pStr) {
        // The new number is stored first, then inserted at index 0 so the newest entry sits at the
        // top of the list.
        Phone phone = getNewPhone();
        phone.setPhone(pStr);
        mPhoneService.addPhone(phone);
        mPhoneAdapter.addData(0, phone);
        mPhoneAdapter.loadMoreComplete();
        // Emptying the phone field readies it for the next entry.
        mEtPhone.setText("");
        mTvCount.setText("共" + mPhoneAdapter.getData().size() + "条");
        mrecyclerView.scrollToPosition(0);
        //是否是编号锁定状态，锁定状态下编号始终同样的数字
        if (!isLock) {
            String no_two = mEtNumTwo.getText().toString();
            if (!TextUtils.isEmpty(no_two)) {
                int no_two_int = Integer.parseInt(no_two);
                if (no_two_int >= 9999) no_two_int = 0;
                mEtNumTwo.setText("" + (no_two_int + 1));
            }
            SPUtils.getInstance("config").put("et_no_two", mEtNumTwo.getText().toString());
        }
    }


    //保存或发送失败回复
    @Override
    public void showFaild(String msg) {
        // Relies on loadingDialog having been created by a confirmed save or send; the presenter's
        // message replaces the default error text.
        loadingDialog.setErrorText(msg);
        loadingDialog.setResult(false).dismiss();
    }

    //发送成功状态回复
    @Override
    public void sendSuccess() {
        // After a send, both the unsaved rows and the rows under the current template are deleted
        // from the store, and the list is shown empty.
        loadingDialog.setResult(true).dismiss();
        //发送成功后删除未关联模板的记录和当前模板下的记录
        mPhoneService.delNoTmplPhones();
        mPhoneService.delPhonesByTmplID(tmplInfo.getId() + "");
        mPhoneList.clear();
        mPhoneAdapter.setNewData(mPhoneList);
        mTvCount.setText("共0条");
    }

    @Override
    public void saveSuccess() {
        //保存成功后应该更改所有记录的模板编号
        for (Phone p : mPhoneAdapter.getData()) {
            p.setTmplID(tmplInfo.getId() + "");
            mPhoneService.updatePhone(p);
        }
        //清空列表的展示信息
        mPhoneList.clear();
        mPhoneAdapter.setNewData(mPhoneList);
        mTvCount.setText("共0条");
        loadingDialog.setResult(true).dismiss();
    }

    private void playVibrate() {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern {0, 100} with repeat -1 means no delay, one 100 ms pulse, and no repetition.
        vib.vibrate(new long[]{0, 100}, -1);
    }

    private void playVoice() {
        MediaPlayer mp;
        // A new player is created for each beep and released when it has played.
        mp = MediaPlayer.create(this, R.raw.beep);
        mp.setOnCompletionListener(MediaPlayer::release);
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    private void beginVoice() {
        // Shows the animated listening icon in place of the mic button.
        Glide.with(this).load(R.mipmap.voice_recognize).into(mIVPlayingVoice);
        mIVVoice.setVisibility(View.GONE);
        mIVPlayingVoice.setVisibility(View.VISIBLE);
        // The recognizer is created only on first use and then reused for every session.
        if (mIat == null) {
            // 初始化识别对象
            mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        }
        mIatResults.clear();
        // Parameters are applied again before each session.
        setParam();
        mIat.startListening(mRecoListener);
    }


    private void endVoice() {

        // Restores the mic button. Cancelling only happens while a session is active, so calling
        // this twice is harmless.
        mIVVoice.setVisibility(View.VISIBLE);
        mIVPlayingVoice.setVisibility(View.GONE);
        if (mIat.isListening()) {
            mIat.cancel();
        }
    }

    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "100000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "2000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // Audio is recorded in wav format.
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording path is under the external storage root, so each session writes to the
        // same file.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");

    }


}
