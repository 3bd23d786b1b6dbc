/*
 * Assigns the given presenter straight to the activity's protected mPresenter field, with no null
 * check.
 */
package com.qy13.express.base;

public final class BaseActivity_MembersInjector {
  public static <T extends BaseContract.Basepresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
