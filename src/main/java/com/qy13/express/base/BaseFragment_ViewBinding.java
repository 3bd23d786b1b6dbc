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
 * BaseFragment binds no views of its own.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
