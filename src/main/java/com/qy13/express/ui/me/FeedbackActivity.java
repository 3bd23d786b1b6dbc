/*
 * Feedback form screen: the user writes text, may pick up to three images from the album, and
 * posts both through FeedbackPresenter. Picked paths come back in onActivityResult, are stored in
 * mSelPaths and shown in three preview views. The post button checks the text, appends device and
 * app version details, shows a loading dialog and starts the upload. The presenter then calls
 * postSuccess or showFaild, and both close that dialog, so they depend on the post button having
 * created it.
 */
package com.qy13.express.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.ErrorDialog;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.customview.MyEditText;
import com.qy13.express.utils.GalleryUtil;
import com.qy13.express.utils.SystemUtil;
import com.qy13.express.utils.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.iv_select)
    ImageView mIVSelect;
    @BindView(R.id.iv_first)
    ImageView mIVFirst;
    @BindView(R.id.iv_second)
    ImageView mIVSecond;
    @BindView(R.id.iv_third)
    ImageView mIVThird;
    @BindView(R.id.postbtn)
    Button mBtnPost;
    /**
     * Paths of the currently picked images; each album result replaces the whole list, and it is
     * passed as-is to the presenter.
     */
    List<String> mSelPaths = new ArrayList<>();
    @BindView(R.id.et_feedback_content)
    MyEditText mEtContent;
    /**
     * Created on each post and shared by postSuccess and showFaild to report the outcome.
     */
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void bindEvents() {
        mIVSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker with a limit of 3 and an empty preselection, so each pick
                // starts over; the result returns through onActivityResult.
                GalleryUtil.getInstance().albmSelect(FeedbackActivity.this, 3, new ArrayList<String>());
            }
        });
        mBtnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // The text must be 10 to 200 characters; for example, both 9 and 201 characters
                // stop here.
                if (StringUtils.isEmpty(content) || content.length() < 10 || content.length() > 200) {
                    new ErrorDialog(FeedbackActivity.this).setErrorText("反馈内容最少10个字哦！亲").show();
                    return;
                }
                // Device brand, model, Android version and app version are appended after the
                // check, so they do not count toward the 200-character limit.
                content = content + "(手机厂商:" + SystemUtil.getDeviceBrand() + "  手机型号：" + SystemUtil.getSystemModel() + "  Android版本：" + SystemUtil.getSystemVersion() + " " + getString(R.string.app_name) + "版本：V" + ((MyApp) getApplication()).getVersionName() + ")";
                loadingDialog = new LoadingDialog(FeedbackActivity.this).setLoadText("提交中...").setSuccessText("反馈成功！").setErrorText("反馈失败！");
                loadingDialog.show();
                mPresenter.postFeedback(content, mSelPaths);
            }
        });
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    @Override
    public void postSuccess() {
        // Marks the dialog as successful before closing the screen.
        loadingDialog.setResult(true).dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24: album selection request
        if (requestCode == Constants.REQUEST_ALBUM_CODE && resultCode == RESULT_OK) {
            // With fewer picks the previews shift: one image goes in the second slot, and two fill
            // the second and third. Only three picks hide the add button and use the first slot.
            // Any other count, including zero, leaves the previews unchanged, though mSelPaths is
            // still replaced.
            List<String> mPaths = data.getStringArrayListExtra("select_result");
            mSelPaths = mPaths;
            if (mPaths.size() == 1) {
                mIVSecond.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(0)));
                mIVThird.setImageBitmap(null);
            } else if (mPaths.size() == 2) {
                mIVSecond.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(0)));
                mIVThird.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(1)));
            } else if (mPaths.size() == 3) {
                mIVFirst.setVisibility(View.VISIBLE);
                mIVSelect.setVisibility(View.GONE);
                mIVFirst.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(0)));
                mIVSecond.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(1)));
                mIVThird.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(2)));
            }
        }
    }

    @Override
    public void showFaild(String message) {
        // The empty-string prefix turns a null message into the text "null" instead of passing
        // null.
        ToastUtils.showShort("" + message);
        loadingDialog.setResult(false).dismiss();
    }
}
