/*
 * Butter Knife binding that finds the swipe layout, the RecyclerView and the vertical tab layout
 * by their ids and assigns them to SignActivity's fields, then nulls those fields on unbind.
 */
package com.qy13.express.ui.tmpl;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when a view with the id is absent or has another type, so a
    // layout lacking any of the three fails at bind time.
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.vtlSign = Utils.findRequiredViewAsType(source, R.id.vtl_navigation, "field 'vtlSign'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run again.
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mrecyclerView = null;
    target.vtlSign = null;

    // The base class's bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
