/*
 * Looks up the six views FeedbackActivity needs by id under the given root and stores them in the
 * activity's fields: the add-image button, three preview slots, the post button and the MyEditText
 * text box. unbind nulls these fields so the activity no longer holds the views. Base class fields
 * are bound before these and released after them.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;
import com.qy13.express.customview.MyEditText;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, the window's decor view covers the whole layout the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws at once and names the field in the message, instead
    // of leaving the field null.
    target.mIVSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIVSelect'", ImageView.class);
    target.mIVFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIVFirst'", ImageView.class);
    target.mIVSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIVSecond'", ImageView.class);
    target.mIVThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIVThird'", ImageView.class);
    target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.postbtn, "field 'mBtnPost'", Button.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtContent'", MyEditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against unbinding twice; target is cleared first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVSelect = null;
    target.mIVFirst = null;
    target.mIVSecond = null;
    target.mIVThird = null;
    target.mBtnPost = null;
    target.mEtContent = null;

    super.unbind();
  }
}
