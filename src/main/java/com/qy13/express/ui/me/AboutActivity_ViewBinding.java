/*
 * Binds AboutActivity's four view fields to their views and clears them on unbind. The base
 * binding's fields are bound first and cleared last.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.mLLUpdate = Utils.findRequiredViewAsType(source, R.id.ll_about_update, "field 'mLLUpdate'", LinearLayout.class);
    target.mLLContact = Utils.findRequiredViewAsType(source, R.id.ll_about_contact, "field 'mLLContact'", LinearLayout.class);
    target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'ivUpdata'", ImageView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLUpdate = null;
    target.mLLContact = null;
    target.ivUpdata = null;
    target.mTvVersionName = null;

    super.unbind();
  }
}
