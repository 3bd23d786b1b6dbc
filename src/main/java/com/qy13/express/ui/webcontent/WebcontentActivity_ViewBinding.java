/*
 * Binds WebcontentActivity's views for Butter Knife: the constructor finds the six views by id
 * under the source view and assigns them to the activity's fields, failing when one is absent or
 * of the wrong type. unbind nulls those fields and may run only once.
 */
package com.qy13.express.ui.webcontent;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class WebcontentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebcontentActivity target;

  @UiThread
  public WebcontentActivity_ViewBinding(WebcontentActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebcontentActivity_ViewBinding(WebcontentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moretitle = Utils.findRequiredViewAsType(source, R.id.moretitle, "field 'moretitle'", ImageView.class);
    target.mcollectiv = Utils.findRequiredViewAsType(source, R.id.collectiv, "field 'mcollectiv'", ImageView.class);
    target.titlecontent = Utils.findRequiredViewAsType(source, R.id.titlecontent, "field 'titlecontent'", TextView.class);
    target.mweblin = Utils.findRequiredViewAsType(source, R.id.mweblin, "field 'mweblin'", LinearLayout.class);
    target.mlincollect = Utils.findRequiredViewAsType(source, R.id.lincollect, "field 'mlincollect'", LinearLayout.class);
    target.mlinshare = Utils.findRequiredViewAsType(source, R.id.linshare, "field 'mlinshare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebcontentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moretitle = null;
    target.mcollectiv = null;
    target.titlecontent = null;
    target.mweblin = null;
    target.mlincollect = null;
    target.mlinshare = null;

    // Fields declared here are cleared before the base binding clears its own.
    super.unbind();
  }
}
