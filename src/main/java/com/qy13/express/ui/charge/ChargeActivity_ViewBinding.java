/*
 * Binds the charge screen's widgets to ChargeActivity's fields and clears them again. The
 * constructor finds each view by id under the given root and casts it to the field's type. unbind
 * sets the same fields to null and then lets the base binding release its own. Binding must happen
 * after the activity's layout is set, and unbind may run only once.
 */
package com.qy13.express.ui.charge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class ChargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargeActivity target;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    // The base bindings are set up first, because the super call must come before anything else.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field, so a layout missing any of these views fails when binding.
    target.mLLMoney2k = Utils.findRequiredViewAsType(source, R.id.ll_money_2k, "field 'mLLMoney2k'", LinearLayout.class);
    target.mLLMoney1k = Utils.findRequiredViewAsType(source, R.id.ll_money_1k, "field 'mLLMoney1k'", LinearLayout.class);
    target.mLLMoney500 = Utils.findRequiredViewAsType(source, R.id.ll_money_500, "field 'mLLMoney500'", LinearLayout.class);
    target.mLLMoney100 = Utils.findRequiredViewAsType(source, R.id.ll_money_100, "field 'mLLMoney100'", LinearLayout.class);
    target.mLLMoney10 = Utils.findRequiredViewAsType(source, R.id.ll_money_10, "field 'mLLMoney10'", LinearLayout.class);
    target.mLLMoneyFree = Utils.findRequiredViewAsType(source, R.id.ll_money_free, "field 'mLLMoneyFree'", LinearLayout.class);
    target.mRlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_charge_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    target.mRlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_charge_wxpay, "field 'mRlWxpay'", RelativeLayout.class);
    target.mRlWallet = Utils.findRequiredViewAsType(source, R.id.rl_charge_wallet, "field 'mRlWallet'", RelativeLayout.class);
    target.mIVAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'mIVAlipay'", ImageView.class);
    target.mIVWxpay = Utils.findRequiredViewAsType(source, R.id.iv_check_wxpay, "field 'mIVWxpay'", ImageView.class);
    target.mIVWallet = Utils.findRequiredViewAsType(source, R.id.iv_check_wallet, "field 'mIVWallet'", ImageView.class);
    target.mBtnCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMoney2k = null;
    target.mLLMoney1k = null;
    target.mLLMoney500 = null;
    target.mLLMoney100 = null;
    target.mLLMoney10 = null;
    target.mLLMoneyFree = null;
    target.mRlAlipay = null;
    target.mRlWxpay = null;
    target.mRlWallet = null;
    target.mIVAlipay = null;
    target.mIVWxpay = null;
    target.mIVWallet = null;
    target.mBtnCharge = null;
    target.mTvDesc = null;

    // The base class releases its bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
