/*
 * Finds the four views SpreadActivity uses by id, stores them in its fields, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. The parent class
 * binds the base activity's views: it is called first in the constructor and last in unbind.
 */
package com.qy13.express.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class SpreadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpreadActivity target;

  @UiThread
  public SpreadActivity_ViewBinding(SpreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpreadActivity_ViewBinding(SpreadActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type; the quoted
    // field name goes into that error message.
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpreadActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mTvAccount = null;
    target.mTvFans = null;
    target.mrecyclerView = null;

    super.unbind();
  }
}
