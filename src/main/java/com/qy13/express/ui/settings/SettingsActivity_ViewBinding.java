/*
 * ButterKnife view binding for SettingsActivity. The constructor finds each of the six views by id
 * under the source view and assigns it to the activity field. findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind nulls those fields and then the base bindings.
 */
package com.qy13.express.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // With no source given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBtnSignout = Utils.findRequiredViewAsType(source, R.id.btn_setting_signout, "field 'mBtnSignout'", Button.class);
        target.mRlClearcache = Utils.findRequiredViewAsType(source, R.id.rl_setting_clearcache, "field 'mRlClearcache'", RelativeLayout.class);
        target.mSBAutoUpdate = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'mSBAutoUpdate'", SwitchButton.class);
        target.mSBInbound = Utils.findRequiredViewAsType(source, R.id.sb_inbound, "field 'mSBInbound'", SwitchButton.class);
        target.mRlChangePwd = Utils.findRequiredViewAsType(source, R.id.rl_setting_changepwd, "field 'mRlChangePwd'", RelativeLayout.class);
        target.mTVClear = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear, "field 'mTVClear'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling fields
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSignout = null;
        target.mRlClearcache = null;
        target.mSBAutoUpdate = null;
        target.mSBInbound = null;
        target.mRlChangePwd = null;
        target.mTVClear = null;

        super.unbind();
    }
}
