/*
 * Looks up seven views from the activity's window by resource ID and stores them in
 * WalletActivity's fields, then clears those fields again on unbind. The two-argument constructor
 * does the work; the one-argument form passes the window's decor view as the root to search.
 */
package com.qy13.express.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is absent or the view is not the requested class; the quoted
    // field name appears only in that error message.
    target.mLLOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLLOrder'", LinearLayout.class);
    target.mBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.withdraw_btn, "field 'mBtnWithdraw'", Button.class);
    target.mTVMoney30 = Utils.findRequiredViewAsType(source, R.id.tv_money30, "field 'mTVMoney30'", TextView.class);
    target.mTVMoney50 = Utils.findRequiredViewAsType(source, R.id.tv_money50, "field 'mTVMoney50'", TextView.class);
    target.mTVMoney100 = Utils.findRequiredViewAsType(source, R.id.tv_money100, "field 'mTVMoney100'", TextView.class);
    target.mTVAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTVAccount'", TextView.class);
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTVMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind call fail at the check above
    // instead of silently passing.
    this.target = null;

    target.mLLOrder = null;
    target.mBtnWithdraw = null;
    target.mTVMoney30 = null;
    target.mTVMoney50 = null;
    target.mTVMoney100 = null;
    target.mTVAccount = null;
    target.mTVMoney = null;

    super.unbind();
  }
}
