/*
 * Finds the send-message screen's views in the layout by id and stores them in the activity's
 * fields, after the base binding has bound its own. unbind nulls the same fields and then lets the
 * base class clear its part. Every lookup is required, so a missing id or a view of the wrong type
 * makes binding fail with an exception that names the field. Binding and unbinding are paired:
 * once unbind has run, the target is gone, and a second call throws.
 */
package com.qy13.express.ui.sendmsg;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class SendMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SendMsgActivity target;

  @UiThread
  public SendMsgActivity_ViewBinding(SendMsgActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMsgActivity_ViewBinding(SendMsgActivity target, View source) {
    // The base binding runs first, so its fields are set before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup must find a view of the stated class; otherwise it throws, and the message
    // contains the quoted field description.
    target.mIVVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIVVoice'", ImageView.class);
    target.mIVClear = Utils.findRequiredViewAsType(source, R.id.iv_sendmsg_del, "field 'mIVClear'", ImageButton.class);
    target.mIVScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIVScan'", ImageView.class);
    target.mIVPlayingVoice = Utils.findRequiredViewAsType(source, R.id.iv_gif_voice, "field 'mIVPlayingVoice'", ImageView.class);
    target.mIBNumlock = Utils.findRequiredViewAsType(source, R.id.ib_numlock, "field 'mIBNumlock'", ImageButton.class);
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner1'", BetterSpinner.class);
    target.mSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'mSpinner2'", BetterSpinner.class);
    target.mTVSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTVSave'", TextView.class);
    target.mTvTmplTitle = Utils.findRequiredViewAsType(source, R.id.tv_tmpl_title, "field 'mTvTmplTitle'", TextView.class);
    target.mTVSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTVSend'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_sendmsg_phone, "field 'mEtPhone'", EditText.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_sendmsg_count, "field 'mTvCount'", TextView.class);
    target.mEtNumOne = Utils.findRequiredViewAsType(source, R.id.et_sendmsg_numone, "field 'mEtNumOne'", EditText.class);
    target.mEtNumTwo = Utils.findRequiredViewAsType(source, R.id.et_sendmsg_numtwo, "field 'mEtNumTwo'", EditText.class);
  }

  @Override
  public void unbind() {
    SendMsgActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again with no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call reaches the guard above.
    this.target = null;

    // Drops the view references so the activity no longer holds them; code that uses these fields
    // after unbind sees null.
    target.mIVVoice = null;
    target.mIVClear = null;
    target.mIVScan = null;
    target.mIVPlayingVoice = null;
    target.mIBNumlock = null;
    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mTVSave = null;
    target.mTvTmplTitle = null;
    target.mTVSend = null;
    target.mEtPhone = null;
    target.mrecyclerView = null;
    target.mTvCount = null;
    target.mEtNumOne = null;
    target.mEtNumTwo = null;

    // The base class clears its own bindings last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
