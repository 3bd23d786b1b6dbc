/*
 * Binds every view field that HomeFragment declares to its view inside the inflated layout, and
 * clears those fields again on teardown. The constructor first lets the base binding bind its own
 * fields, then looks up each id in source and casts the view to the declared class. unbind nulls
 * the same fields and then calls the base unbind. A binding can be cleared only once, because the
 * stored target is the marker for whether it is still active.
 */
package com.qy13.express.ui.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; it is set to null on unbind, which marks this binding
   * as spent.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The base binding runs first, so fields declared on the base fragment are bound before this
    // fragment's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvRedpack = Utils.findRequiredViewAsType(source, R.id.iv_share_redpack, "field 'mIvRedpack'", ImageView.class);
    target.mTVSendAll = Utils.findRequiredViewAsType(source, R.id.tv_home_sendall, "field 'mTVSendAll'", TextView.class);
    target.mTVSendUnpickup = Utils.findRequiredViewAsType(source, R.id.tv_home_unpickup, "field 'mTVSendUnpickup'", TextView.class);
    target.mTVSendFailed = Utils.findRequiredViewAsType(source, R.id.tv_home_sendfailed, "field 'mTVSendFailed'", TextView.class);
    target.mTVSave = Utils.findRequiredViewAsType(source, R.id.tv_home_save, "field 'mTVSave'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mIVScan = Utils.findRequiredViewAsType(source, R.id.home_scan, "field 'mIVScan'", ImageView.class);
    target.mIVSearch = Utils.findRequiredViewAsType(source, R.id.searchiv, "field 'mIVSearch'", ImageView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.searchet, "field 'mEtNum'", EditText.class);
    target.mTVHomeMenuInbound = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_inbound, "field 'mTVHomeMenuInbound'", TextView.class);
    target.mIBUserReply = Utils.findRequiredViewAsType(source, R.id.home_menu_reply, "field 'mIBUserReply'", ImageButton.class);
    // mTVCharge is looked up as a LinearLayout, so the fragment field must be declared with a type
    // that a LinearLayout can be cast to, or binding fails here.
    target.mTVCharge = Utils.findRequiredViewAsType(source, R.id.ll_home_charge, "field 'mTVCharge'", LinearLayout.class);
    target.mLLScan = Utils.findRequiredViewAsType(source, R.id.ll_home_scan, "field 'mLLScan'", LinearLayout.class);
    target.mLLSendMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_sendmsg, "field 'mLLSendMsg'", LinearLayout.class);
    target.mLLInbound = Utils.findRequiredViewAsType(source, R.id.ll_home_inbound, "field 'mLLInbound'", LinearLayout.class);
    target.mLLReplyMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_userreply, "field 'mLLReplyMsg'", LinearLayout.class);
    target.mLLSearchMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_searchmsg, "field 'mLLSearchMsg'", LinearLayout.class);
    target.mLLMore = Utils.findRequiredViewAsType(source, R.id.ll_home_more, "field 'mLLMore'", LinearLayout.class);
    target.mLLSendSuccess = Utils.findRequiredViewAsType(source, R.id.ll_send_success, "field 'mLLSendSuccess'", LinearLayout.class);
    target.mLLSendUnknow = Utils.findRequiredViewAsType(source, R.id.ll_send_unknown, "field 'mLLSendUnknow'", LinearLayout.class);
    target.mLLSendFailed = Utils.findRequiredViewAsType(source, R.id.ll_send_failed, "field 'mLLSendFailed'", LinearLayout.class);
    target.mLLSave = Utils.findRequiredViewAsType(source, R.id.save_today, "field 'mLLSave'", LinearLayout.class);
    target.mLLConsult = Utils.findRequiredViewAsType(source, R.id.ll_home_consult, "field 'mLLConsult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part way through still leaves the
    // binding marked as unbound.
    this.target = null;

    // Nulling each field drops the fragment's references to the views once the layout is torn
    // down.
    target.mswipeRefreshLayout = null;
    target.mIvRedpack = null;
    target.mTVSendAll = null;
    target.mTVSendUnpickup = null;
    target.mTVSendFailed = null;
    target.mTVSave = null;
    target.mBanner = null;
    target.mIVScan = null;
    target.mIVSearch = null;
    target.mEtNum = null;
    target.mTVHomeMenuInbound = null;
    target.mIBUserReply = null;
    target.mTVCharge = null;
    target.mLLScan = null;
    target.mLLSendMsg = null;
    target.mLLInbound = null;
    target.mLLReplyMsg = null;
    target.mLLSearchMsg = null;
    target.mLLMore = null;
    target.mLLSendSuccess = null;
    target.mLLSendUnknow = null;
    target.mLLSendFailed = null;
    target.mLLSave = null;
    target.mLLConsult = null;

    // The base unbind runs last, in reverse of the constructor's order.
    super.unbind();
  }
}
