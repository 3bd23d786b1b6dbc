/*
 * Assigns the given presenter straight to the fragment's protected mPresenter field, with no null
 * check.
 */
package com.qy13.express.base;

public final class BaseFragment_MembersInjector {
  public static <T extends BaseContract.Basepresenter> void injectMPresenter(
      BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
