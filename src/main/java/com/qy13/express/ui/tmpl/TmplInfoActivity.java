/*
 * Screen for creating or editing a message template with a title, content and chosen sign, saved
 * through TmplInfoPresenter. The extras from newIntent decide the mode: an id above 0 fills the
 * form for editing, otherwise it starts blank. curTmplInfo is the working copy that the insert
 * button, the sign event and the save button all update. calcNum reads its sign name to recompute
 * the billing count, the counter and the input limit whenever the content or the sign changes. The
 * sign is picked in SignActivity and comes back through EventBus; save opens a LoadingDialog that
 * editSuccess or showFaild later closes.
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

public class TmplInfoActivity extends BaseActivity<TmplInfoPresenter> implements TmplInfoContract.View {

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

    /**
     * Working copy of the template; id and signID come from the extras (0 when absent), and save
     * sends this object as it stands.
     */
    Tmpl.DatasBean curTmplInfo;
    LoadingDialog loadingDialog;
    private static final String CONTENT = "content";
    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String TYPE_ID = "typeID";
    private static final String SIGN_NAME = "signName";
    private static final String SIGN_ID = "signID";

    /**
     * True while the content holds the #1# placeholder; it decides whether the insert button
     * removes or inserts it, and the button label is kept in step with it.
     */
    boolean hasNO = false;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tmplinfo;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        curTmplInfo = new Tmpl.DatasBean();
        curTmplInfo.setId(intent.getIntExtra(ID, 0));
        curTmplInfo.setSignID(intent.getIntExtra(SIGN_ID, 0));
        // newIntent(Context) passes no extras, so the id defaults to 0 and the form stays blank
        // with no sign.
        if (curTmplInfo.getId() > 0) { //编辑模式
            mTvTitle.setText("编辑模板");
            curTmplInfo.setName(intent.getStringExtra(TITLE));
            curTmplInfo.setContent(intent.getStringExtra(CONTENT));
            curTmplInfo.setSignName(intent.getStringExtra(SIGN_NAME));
            curTmplInfo.setType(intent.getIntExtra(TYPE_ID, 0));
            mEtTitle.setText(curTmplInfo.getName());
            mEtContent.setText(curTmplInfo.getContent());
            mTvSign.setText(curTmplInfo.getSignName());
            hasNO = curTmplInfo.getContent().contains("#1#");
            if (hasNO) { //显示插入序号按钮的状态
                // Only the first #1# gets the image, drawn over its three characters; the text
                // itself keeps the placeholder, so the saved content still contains it.
                ImageSpan imageSpan = new ImageSpan(this, R.mipmap.bianhao);
                SpannableString spannableString = new SpannableString(curTmplInfo.getContent());
                spannableString.setSpan(imageSpan, curTmplInfo.getContent().indexOf("#1#"), curTmplInfo.getContent().indexOf("#1#") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mEtContent.setText(spannableString);
                mBtnInsertNum.setText("移除编号");
            }
            calcNum(curTmplInfo.getContent());
        }

        // Shows a one-page guide highlighting the save button; NewbieGuide keys the guide by its
        // label.
        NewbieGuide.with(this).setLabel("guide5")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mBtnSave)
                        .setLayoutRes(R.layout.view_guide_rvtmpl)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView textView = view.findViewById(R.id.tv);
                                textView.setText(Html.fromHtml("点击<label style='color:red'>保存</label>按钮即可完成目标创建"));
                            }
                        })).show();
    }

    @Override
    protected void bindEvents() {

        mBtnInsertNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selection start is -1 when the field has no cursor, which blocks the insertion
                // branch below.
                int index = mEtContent.getSelectionStart();
                if (hasNO) {
                    String cur = mEtContent.getText().toString();
                    // replace removes every #1#, and setText with a plain string drops the image
                    // span.
                    mEtContent.setText(cur.replace("#1#", ""));
                    hasNO = false;
                    mBtnInsertNum.setText("插入编号");
                } else if (index >= 0 && mEtContent.getText().toString().length() <= 57) {
                    int index2 = mEtContent.getSelectionStart();
                    mEtContent.getText().insert(index2, "#1#");
                    String content = mEtContent.getText().toString();
                    ImageSpan imageSpan = new ImageSpan(TmplInfoActivity.this, R.mipmap.bianhao);
                    // The span is rebuilt over the whole new text because the inserted characters
                    // carry none; the cursor is then put right after the placeholder.
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(imageSpan, content.indexOf("#1#"), content.indexOf("#1#") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEtContent.setText(spannableString);
                    mEtContent.setSelection(content.indexOf("#1#") + 3);
                    hasNO = true;
                    mBtnInsertNum.setText("移除编号");
                }
                calcNum(mEtContent.getText().toString());
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = mEtTitle.getText().toString();
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请输入名称！");
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入模板内容！");
                    return;
                }
                // Title and content are written into curTmplInfo before the sign check, so they
                // stay there even when that check stops the save.
                curTmplInfo.setContent(content);
                curTmplInfo.setName(title);
                // A new template keeps signID 0 until a SelectSignEvent arrives, so save is
                // refused until a sign is chosen.
                if (curTmplInfo.getSignID() <= 0) {
                    ToastUtils.showShort("请选择签名！");
                    return;
                }
                // A new dialog is made for each save; editSuccess and showFaild close this
                // instance when the presenter answers.
                loadingDialog = new LoadingDialog(TmplInfoActivity.this).setLoadText("保存中...").setErrorText("保存失败").setSuccessText("保存成功");
                loadingDialog.show();
                mPresenter.editTmpl(curTmplInfo);
            }
        });
        // Every edit, including the setText calls above, re-runs calcNum so the length cap follows
        // whether #1# is present.
        mEtContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                calcNum(s.toString());
            }

        });
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen sign comes back as a SelectSignEvent, not as an activity result.
                Intent in = SignActivity.newIntent(TmplInfoActivity.this);
                startActivity(in);
            }
        });
    }

    /**
     * Billing: up to 70 minus signLen counts as 1 message, and the input is capped at 140 minus
     * signLen, where signLen is the sign's length plus its two brackets, or 3 with no sign. With a
     * placeholder, its own 3 characters are given back and 9 are reserved. Example: sign "ABCD"
     * gives signLen 6, so plain text bills 2 above 64 and caps at 134. With "#1#" it bills 2 above
     * 58 and caps at 128.
     */
    private void calcNum(String content) {
        // Example: with no sign this stays 3; a sign "AB" gives 2 + 2 = 4.
        int signLen = 3; //签名占用的字符数
        if (StringUtils.isEmpty(curTmplInfo.getSignName())) {
            signLen = 3;
        } else {
            signLen = (curTmplInfo.getSignName().length() + 2);
        }
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("#1#")) {
                if (content.length() > 70 - signLen + 3 - 9) {
                    mTvNum.setText("按2条计费");
                } else {
                    mTvNum.setText("按1条计费");
                }
                // setFilters replaces any earlier filter, so the cap switches on every call; the
                // counter shows the raw length, placeholder characters included.
                int maxnum = 140 - signLen - 9 + 3; //最大字符数，显示在计数框中
                InputFilter[] filter = {new InputFilter.LengthFilter(maxnum)};
                mEtContent.setFilters(filter); //设置最大长度
                mTvCounter.setText("[" + content.length() + "/" + maxnum + "]");
            } else {
                if (content.length() > 70 - signLen) {
                    mTvNum.setText("按2条计费");
                } else {
                    mTvNum.setText("按1条计费"); //计费字符串
                }
                int maxnum = 140 - signLen;
                InputFilter[] filter = {new InputFilter.LengthFilter(maxnum)};
                mEtContent.setFilters(filter); //设置最大长度
                mTvCounter.setText("[" + content.length() + "/" + maxnum + "]");
            }

        } else { // text长度为0
            // Empty content skips the placeholder rules: with no sign the cap is 140 - 3 = 137 and
            // the counter reads [0/137].
            int maxnum = 140 - signLen;
            InputFilter[] filter = {new InputFilter.LengthFilter(maxnum)};
            mEtContent.setFilters(filter); //设置最大长度
            mTvCounter.setText("[0/" + maxnum + "]");
        }
    }

    public static Intent newIntent(Context context) {
        Intent in = new Intent(context, TmplInfoActivity.class);
        return in;
    }

    /**
     * The keys must match those read in initView; an id above 0 is what switches the screen into
     * edit mode.
     */
    public static Intent newIntent(Context context, Tmpl.DatasBean bean) {
        Intent in = new Intent(context, TmplInfoActivity.class);
        in.putExtra(CONTENT, bean.getContent());
        in.putExtra(TITLE, bean.getName());
        in.putExtra(ID, bean.getId());
        in.putExtra(TYPE_ID, bean.getType());
        in.putExtra(SIGN_NAME, bean.getSignName());
        in.putExtra(SIGN_ID, bean.getSignID());
        return in;
    }

    @Override
    public void editSuccess() {
        // Marks the dialog as succeeded before dismissing it, posts a TmplOperEvent for any
        // subscriber, then closes the screen.
        loadingDialog.setResult(true).dismiss();
        EventBus.getDefault().post(new TmplOperEvent("保存模板"));
        finish();
    }

    @Override
    public void showFaild(String info) {
        // The server message or error text replaces the default failure text before the dialog
        // closes.
        loadingDialog.setErrorText(info);
        loadingDialog.setResult(false).dismiss();
    }

    /**
     * Runs on the main thread because it updates views; a new sign name changes signLen, so the
     * limits are recomputed from the current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectSignEvent event) {
        mTvSign.setText(event.getSignName());
        curTmplInfo.setSignID(event.getSignID());
        curTmplInfo.setSignName(event.getSignName());
        calcNum(mEtContent.getText() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life, so a sign picked in SignActivity arrives while
        // this screen waits beneath it; onDestroy undoes the registration.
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
}
