/*
 * Supplies the fragment's presenter: each injectMembers call takes one presenter from the provider
 * and stores it through BaseFragment's injector. Whether that presenter is new or shared depends
 * on the provider passed to create.
 */
package com.qy13.express.ui.message;

import com.qy13.express.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickupListFragment_MembersInjector implements MembersInjector<PickupListFragment> {
  private final Provider<PickupListPresenter> mPresenterProvider;

  public PickupListFragment_MembersInjector(Provider<PickupListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickupListFragment> create(
      Provider<PickupListPresenter> mPresenterProvider) {
    return new PickupListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickupListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
