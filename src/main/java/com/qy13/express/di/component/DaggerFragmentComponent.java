/*
 * Dagger component that, once built from a FragmentModule and an ApplicationComponent, hands out
 * the hosting activity and contexts and fills the presenter fields of six fragment types. The
 * builder checks that both inputs are present, the constructor wires the providers once in
 * initialize, and each inject call routes to a private helper. Each helper writes new objects into
 * the fragment through the members-injector classes. The activity and the activity context come
 * from the fragment module and are cached per component instance, while the application context is
 * fetched from the parent component on every call.
 */
package com.qy13.express.di.component;

import android.app.Activity;
import android.content.Context;

import com.qy13.express.base.BaseFragment_MembersInjector;
import com.qy13.express.di.moudule.FragmentModule;
import com.qy13.express.di.moudule.FragmentModule_ProvideActivityContextFactory;
import com.qy13.express.di.moudule.FragmentModule_ProvideActivityFactory;
import com.qy13.express.ui.coupon.CouponFragment;
import com.qy13.express.ui.coupon.CouponListFragment;
import com.qy13.express.ui.coupon.CouponListPresenter;
import com.qy13.express.ui.coupon.CouponPresenter;
import com.qy13.express.ui.home.HomeFragment;
import com.qy13.express.ui.home.HomeFragment_MembersInjector;
import com.qy13.express.ui.home.HomePresenter;
import com.qy13.express.ui.message.MessageListFragment;
import com.qy13.express.ui.message.MessageListPresenter;
import com.qy13.express.ui.message.PickupListFragment;
import com.qy13.express.ui.message.PickupListPresenter;
import com.qy13.express.ui.order.CouponOrderListFragment;
import com.qy13.express.ui.order.CouponOrderListPresenter;
import com.qy13.express.ui.sendmsg.PhoneService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the module's activity lookup runs at most once per component, and
   * later calls return that same object.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Parent component, used here only to supply the application context.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from the constructor; the builder has already confirmed that both fields are
   * non-null, so the factories receive a real module.
   */
  private void initialize(final Builder builder) {
    this.provideActivityContextProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(builder.fragmentModule));
    this.applicationComponent = builder.applicationComponent;
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Context getActivityContext() {
    return provideActivityContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    // Throws a NullPointerException with this message if the parent component returns null, rather
    // than handing null to a caller.
    return Preconditions.checkNotNull(
        applicationComponent.getApplication(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(CouponFragment mCouponFragment) {
    injectCouponFragment(mCouponFragment);
  }

  @Override
  public void inject(CouponListFragment mCouponListFragment) {
    injectCouponListFragment(mCouponListFragment);
  }

  @Override
  public void inject(CouponOrderListFragment mCouponOrderListFragment) {
    injectCouponOrderListFragment(mCouponOrderListFragment);
  }

  @Override
  public void inject(MessageListFragment messageListFragment) {
    injectMessageListFragment(messageListFragment);
  }

  @Override
  public void inject(PickupListFragment pickupListFragment) {
    injectPickupListFragment(pickupListFragment);
  }

  /**
   * Each injection builds new presenter and phone service objects, so two fragments injected from
   * one component never share them.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter());
    // HomeFragment is the only fragment type here that also gets a PhoneService, set after the
    // base presenter field.
    HomeFragment_MembersInjector.injectMPhoneService(instance, new PhoneService());
    return instance;
  }

  private CouponFragment injectCouponFragment(CouponFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CouponPresenter());
    return instance;
  }

  private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CouponListPresenter());
    return instance;
  }

  private CouponOrderListFragment injectCouponOrderListFragment(
      CouponOrderListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CouponOrderListPresenter());
    return instance;
  }

  private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new MessageListPresenter());
    return instance;
  }

  private PickupListFragment injectPickupListFragment(PickupListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new PickupListPresenter());
    return instance;
  }

  /**
   * Collects both required inputs; each setter returns the builder, so calls can be chained before
   * build.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: calling build after only fragmentModule(...) throws IllegalStateException naming
     * ApplicationComponent, and nothing is created until both are set.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module fails here at once with a NullPointerException, instead of later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
