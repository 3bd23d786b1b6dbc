/*
 * ButterKnife binding for TmplActivity. It looks up the four annotated views by ID in the given
 * root and casts each one to its field type. unbind clears those fields and then the base class
 * bindings. It can run only once, because it sets target to null.
 */
package com.qy13.express.ui.tmpl;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity_ViewBinding;

public class TmplActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TmplActivity target;

  @UiThread
  public TmplActivity_ViewBinding(TmplActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmplActivity_ViewBinding(TmplActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class; the quoted field name only appears in that error message.
    target.mswipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mswipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.homerecycyleview, "field 'mrecyclerView'", RecyclerView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_tmpl_add, "field 'mBtnAdd'", Button.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'mBtnMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TmplActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mswipeRefreshLayout = null;
    target.mrecyclerView = null;
    target.mBtnAdd = null;
    target.mBtnMore = null;

    // Subclass fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
