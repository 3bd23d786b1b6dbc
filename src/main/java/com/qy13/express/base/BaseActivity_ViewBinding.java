/*
 * Unbinder whose constructor and unbind do nothing. Because of @CallSuper, any subclass that
 * overrides unbind must call this one.
 */
package com.qy13.express.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity binds no views of its own.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
