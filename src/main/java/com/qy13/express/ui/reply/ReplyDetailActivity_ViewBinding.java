/*
 * Binds the thread list, call label, send label and message box of ReplyDetailActivity by resource
 * ID. unbind nulls those fields before the base binding releases its share. The one-argument
 * constructor searches the window's decor view.
 */
package com.qy13.express.ui.reply;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class ReplyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReplyDetailActivity target;

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing or the view has another class; the quoted field name
    // is used only in that message.
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mTvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mEtSendmsg = Utils.findRequiredViewAsType(source, R.id.et_sendMsg, "field 'mEtSendmsg'", EditText.class);
  }

  @Override
  public void unbind() {
    ReplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a second unbind fails at the check above.
    this.target = null;

    target.mrecyclerView = null;
    target.mTvCallPhone = null;
    target.mTvSend = null;
    target.mEtSendmsg = null;

    super.unbind();
  }
}
