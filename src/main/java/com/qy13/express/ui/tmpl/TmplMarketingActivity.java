/*
 * Edits a marketing template and saves it through the injected presenter. initView copies intent
 * extras into curTmplInfo, but only fills the fields when the id is positive (edit mode). It also
 * draws the first "#1#" marker as an image. The number button toggles that marker and hasNO. Every
 * content change runs calcNum, which updates the count label, the character counter and the input
 * length limit. Save checks the inputs, shows loadingDialog and waits for editSuccess or
 * showFaild. The sign chosen in SignActivity comes back as a SelectSignEvent, so EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.qy13.express.ui.tmpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.customview.MyEditText;
import com.qy13.express.event.SelectSignEvent;
import com.qy13.express.event.TmplOperEvent;
import com.qy13.express.utils.MyTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 营销模板编辑Activity
 */
public class TmplMarketingActivity extends BaseActivity<TmplInfoPresenter> implements TmplInfoContract.View {
    /**
     * Extra keys written by newIntent(Context, Tmpl.DatasBean) and read back in initView; both
     * sides must use the same keys.
     */
    private static final String CONTENT = "content";
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String TYPE_ID = "typeID";
    private static final String SIGN_NAME = "signName";
    private static final String SIGN_ID = "signID";
    @BindView(R.id.btn_tmpl_save)
    Button mBtnSave;
    @BindView(R.id.btn_insertnum)
    Button mBtnInsertNum;
    @BindView(R.id.tv_tmpl_sign)
    TextView mTvSign;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_counter)
    TextView mTvCounter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_tmpl_title)
    EditText mEtTitle;
    @BindView(R.id.et_tmpl_content)
    MyEditText mEtContent;
    //当前编辑的模板
    Tmpl.DatasBean curTmplInfo;
    /**
     * A new dialog is built on each save attempt; editSuccess and showFaild dismiss it with a
     * result.
     */
    LoadingDialog loadingDialog;
    /**
     * Picks the branch of the number button: true means the next click removes "#1#", false means
     * it inserts one.
     */
    boolean hasNO = false;

    @Override
    protected void initInjector() {
        // Sets mPresenter through the activity component before it is used by the save button.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        //初始化模板信息以及初始类型与数目
        Intent intent = getIntent();
        // The id and sign id default to 0 when the extras are absent, as with newIntent(Context),
        // so the screen starts as a new template with no sign.
        curTmplInfo = new Tmpl.DatasBean();
        curTmplInfo.setId(intent.getIntExtra(ID, 0));
        curTmplInfo.setSignID(intent.getIntExtra(SIGN_ID, 0));
        //如果id为正，则编辑模板
        if (curTmplInfo.getId() > 0) {
            // Edit mode: fills both the bean and the views from the extras.
            mTvTitle.setText("编辑营销模板");
            curTmplInfo.setName(intent.getStringExtra(TITLE));
            curTmplInfo.setContent(intent.getStringExtra(CONTENT));
            curTmplInfo.setSignName(intent.getStringExtra(SIGN_NAME));
            curTmplInfo.setType(intent.getIntExtra(TYPE_ID, 0));
            mEtTitle.setText(curTmplInfo.getName());
            mEtContent.setText(curTmplInfo.getContent());
            mTvSign.setText(curTmplInfo.getSignName());
            //判断是否包含#1#，若有，显示移除按钮。否则显示插入按钮
            hasNO = curTmplInfo.getContent().contains("#1#");
            // The text itself still holds the literal "#1#", so toString, calcNum and save all see
            // the marker, not the image.
            if (hasNO) {
                ImageSpan imgSpan = new ImageSpan(this, R.mipmap.bianhao);
                SpannableString spanString = new SpannableString(curTmplInfo.getContent());
                // The span covers the three characters of the first "#1#" only; for "Hi #1# ok",
                // indexOf gives 3 and the span is 3 to 6.
                spanString.setSpan(imgSpan, curTmplInfo.getContent().indexOf("#1#"), curTmplInfo.getContent().indexOf("#1#") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mEtContent.setText(spanString);
                mBtnInsertNum.setText("移除编号");
            }
            //计算条数
            calcNum(curTmplInfo.getContent());
        }

        // Shows an overlay that highlights the save button; the listener fills the overlay text
        // once its layout is inflated.
        NewbieGuide.with(this)
                .setLabel("guide5")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mBtnSave)
                        .setLayoutRes(R.layout.view_guide_rvtmpl)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView tv = view.findViewById(R.id.tv);
                                // Html.fromHtml turns the markup into styled text for the hint.
                                tv.setText(Html.fromHtml("点击<label style='color:red'>保存</label>按钮即可完成目标创建"));
                            }
                        })
                )
                .show();
    }

    @Override
    protected void bindEvents() {
        //插入移除编号
        mBtnInsertNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EditText reports -1 when there is no selection, and the insert branch then does
                // nothing.
                int curPosStart;
                //获取当前光标位置
                curPosStart = mEtContent.getSelectionStart();
                //若hasNO为真，则移除#1#，反之插入
                if (hasNO) {
                    // replace strips every "#1#". setText with a plain String drops the image
                    // span, and it also fires the text watcher, which runs calcNum.
                    String strBefore = mEtContent.getText().toString();
                    String strAfter = strBefore.replace("#1#", "");
                    mEtContent.setText(strAfter);
                    hasNO = false;
                    mBtnInsertNum.setText("插入编号");
                } else {
                    //如果内容超出字符限制或光标位置小于0，则不能添加
                    if (curPosStart >= 0 && mEtContent.getText().toString().length() <= 57) {
                        //在当前光标位置开始插入#1#三个字符
                        int curpos = mEtContent.getSelectionStart();
                        // Insertion happens only when the content is at most 57 characters, so the
                        // result is at most 60.
                        mEtContent.getText().insert(curpos, "#1#");
                        //利用ImageSpan组件替换生成的字符串
                        String strBefore = mEtContent.getText().toString();
                        ImageSpan imgSpan = new ImageSpan(TmplMarketingActivity.this, R.mipmap.bianhao);
                        SpannableString spanString = new SpannableString(strBefore);
                        // The span is set on the first "#1#" in the text, after the insert.
                        spanString.setSpan(imgSpan, strBefore.indexOf("#1#"), strBefore.indexOf("#1#") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mEtContent.setText(spanString);
                        //重新设置光标位置
                        mEtContent.setSelection(strBefore.indexOf("#1#") + 3);
                        hasNO = true;
                        mBtnInsertNum.setText("移除编号");
                    }
                }
                //计算条数
                calcNum(mEtContent.getText().toString());
            }
        });
        //保存模板按钮
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mEtTitle.getText().toString();
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请输入名称！");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入模板内容！");
                    return;
                }
                // Title and content are stored in the bean before the sign check, so a save
                // rejected for a missing sign still keeps them.
                curTmplInfo.setContent(content);
                curTmplInfo.setName(title);
                // The sign id comes from the extras or from a SelectSignEvent; 0 means no sign has
                // been chosen.
                if (curTmplInfo.getSignID() <= 0) {
                    ToastUtils.showShort("请选择签名！");
                    return;
                }

                loadingDialog =
                        new LoadingDialog(TmplMarketingActivity.this)
                                .setLoadText("保存中...")
                                .setErrorText("保存失败")
                                .setSuccessText("保存成功");
                loadingDialog.show();
                // The outcome returns through editSuccess or showFaild, which close loadingDialog.
                mPresenter.editTmpl(curTmplInfo);
            }
        });
        //字符变化时计算条数
        mEtContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText calls in this class, so the counter
                // and the length limit follow the content.
                calcNum(s.toString());
            }
        });
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen sign returns through the SelectSignEvent handler Event, not through
                // an activity result.
                Intent intent = SignActivity.newIntent(TmplMarketingActivity.this);
                TmplMarketingActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 计算条数
     *
     * @param ss
     */
    private void calcNum(String ss) {
        // Empty content leaves the labels and the current filter as they were.
        if (!TextUtils.isEmpty(ss)) {
            // Above 65 characters the label shows 2; for example, 66 characters shows "按2条计费" and
            // 65 shows "按1条计费".
            if (ss.length() > 65) {
                mTvNum.setText("按2条计费");
            } else {
                mTvNum.setText("按1条计费");
            }
            //签名所占字数，无签名时默认为3
            int signLen = 3;
            // The sign name's length counts against the limit; with no sign name, 3 is used.
            if (StringUtils.isEmpty(curTmplInfo.getSignName())) {
                signLen = 3;
            } else {
                signLen = curTmplInfo.getSignName().length();
            }
            //包含
            if (ss.contains("#1#")) {
                //获取最大字符所在位置
                int maxWritePosition = 133 - signLen;
                //动态设定最大输入长度
                InputFilter[] filters = {new InputFilter.LengthFilter(maxWritePosition)};
                //输入框设置变换控制器
                mEtContent.setFilters(filters);
                // With the marker the limit is 5 lower; a sign of length 4 gives 133 - 4 = 129, so
                // 40 characters show "[40/129]". The filter stops further input at that length.
                mTvCounter.setText("[" + ss.length() + "/" + maxWritePosition + "]");
            } else {//不包含
                //获取最大字符所在位置
                int maxWritePosition = 138 - signLen;
                //动态设定最大输入长度
                InputFilter[] filters = {new InputFilter.LengthFilter(maxWritePosition)};
                //输入框设置变换控制器
                mEtContent.setFilters(filters);
                // Without the marker a sign of length 4 gives 138 - 4 = 134. The limit rises when
                // the marker is removed.
                mTvCounter.setText("[" + ss.length() + "/" + maxWritePosition + "]");
            }
        }
    }

    /**
     * With no extras, initView sees id 0 and opens in create mode.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, TmplMarketingActivity.class);
    }

    /**
     * Carries every field initView reads; a positive id opens the screen in edit mode.
     */
    public static Intent newIntent(Context packageContext, Tmpl.DatasBean tmpl) {
        Intent intent = new Intent(packageContext, TmplMarketingActivity.class);
        intent.putExtra(CONTENT, tmpl.getContent());
        intent.putExtra(TITLE, tmpl.getName());
        intent.putExtra(ID, tmpl.getId());
        intent.putExtra(TYPE_ID, tmpl.getType());
        intent.putExtra(SIGN_NAME, tmpl.getSignName());
        intent.putExtra(SIGN_ID, tmpl.getSignID());
        return intent;
    }


    @Override
    public void editSuccess() {
        // Marks the dialog as successful, posts TmplOperEvent for any subscribers, then closes the
        // screen.
        loadingDialog.setResult(true).dismiss();
        EventBus.getDefault().post(new TmplOperEvent("保存模板"));
        finish();
    }

    @Override
    public void showFaild(String errorMsg) {
        // Shows the server or network message as the failure text; the screen stays open so the
        // user can retry.
        loadingDialog.setErrorText(errorMsg);
        loadingDialog.setResult(false).dismiss();
    }

    /**
     * Runs on the main thread because it updates a view. calcNum does not run here, so the limit
     * picks up the new sign length on the next text change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectSignEvent selectSignEvent) {
        mTvSign.setText(selectSignEvent.getSignName());
        curTmplInfo.setSignID(selectSignEvent.getSignID());
        curTmplInfo.setSignName(selectSignEvent.getSignName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be balanced by the unregister in onDestroy so that events stop once the activity is
        // gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id that the view binding looks up, or binding fails.
        return R.layout.activity_tmpl_marketing;
    }

}
