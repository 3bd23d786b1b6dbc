/*
 * Finds the spinner, date icon, list, search button and phone box by resource ID and assigns them
 * to ReplyActivity's fields. unbind nulls them again and then lets the base binding release its
 * own views. The one-argument constructor searches from the window's decor view.
 */
package com.qy13.express.ui.reply;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class ReplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReplyActivity target;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing ID or a view of another class throws here, and the message names the quoted field.
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner1'", BetterSpinner.class);
    target.mIVDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIVDate'", ImageView.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above.
    this.target = null;

    target.mSpinner1 = null;
    target.mIVDate = null;
    target.mrecyclerView = null;
    target.mBtnSearch = null;
    target.mEtPhone = null;

    super.unbind();
  }
}
