/*
 * Connects the views of a MeFragment's layout to its fields and clears them again, using Butter
 * Knife's lookup helper. The constructor lets the base binding handle its own views first, then
 * looks up seven menu rows and five text views in the given root view. unbind reverses this,
 * nulling the fields before handing back to the base class. Each binding object can be unbound
 * once.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseFragment_ViewBinding;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the layout or the
    // view is not of the given class, so every id here must exist in the fragment's layout.
    target.mLLMenuAboutus = Utils.findRequiredViewAsType(source, R.id.me_menu_aboutus, "field 'mLLMenuAboutus'", LinearLayout.class);
    target.mLLMenuIntro = Utils.findRequiredViewAsType(source, R.id.me_menu_intro, "field 'mLLMenuIntro'", LinearLayout.class);
    target.mLLMenuSpread = Utils.findRequiredViewAsType(source, R.id.me_menu_spread, "field 'mLLMenuSpread'", LinearLayout.class);
    target.mLLMenuSettings = Utils.findRequiredViewAsType(source, R.id.me_menu_settings, "field 'mLLMenuSettings'", LinearLayout.class);
    target.mLLMenuFans = Utils.findRequiredViewAsType(source, R.id.me_menu_fans, "field 'mLLMenuFans'", LinearLayout.class);
    target.mLLMenuFeedback = Utils.findRequiredViewAsType(source, R.id.me_menu_feedback, "field 'mLLMenuFeedback'", LinearLayout.class);
    target.mLLMenuWallet = Utils.findRequiredViewAsType(source, R.id.me_menu_wallet, "field 'mLLMenuWallet'", LinearLayout.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.me_tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvTodayLeft = Utils.findRequiredViewAsType(source, R.id.tv_todayleft, "field 'mTvTodayLeft'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.text_msgNum, "field 'mTvMsgNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMenuAboutus = null;
    target.mLLMenuIntro = null;
    target.mLLMenuSpread = null;
    target.mLLMenuSettings = null;
    target.mLLMenuFans = null;
    target.mLLMenuFeedback = null;
    target.mLLMenuWallet = null;
    target.mTvCharge = null;
    target.mTvTodayLeft = null;
    target.mTvBalance = null;
    target.mTvAccount = null;
    target.mTvMsgNum = null;

    super.unbind();
  }
}
