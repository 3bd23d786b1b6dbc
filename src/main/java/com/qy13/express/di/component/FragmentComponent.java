/*
 * Declares the PerFragment injector, which depends on ApplicationComponent and FragmentModule. It
 * exposes two Context bindings told apart by their ContextLife qualifier, the hosting Activity,
 * and one inject method per fragment. HomeFragment calls its overload from initInjector to fill
 * its injected fields.
 */
package com.qy13.express.di.component;

import android.app.Activity;
import android.content.Context;

import com.qy13.express.di.moudule.FragmentModule;
import com.qy13.express.di.scope.ContextLife;
import com.qy13.express.di.scope.PerFragment;
import com.qy13.express.ui.coupon.CouponFragment;
import com.qy13.express.ui.coupon.CouponListFragment;
import com.qy13.express.ui.home.HomeFragment;
import com.qy13.express.ui.message.MessageListFragment;
import com.qy13.express.ui.message.PickupListFragment;
import com.qy13.express.ui.order.CouponOrderListFragment;

import dagger.Component;

/**
 * FragmentComponent
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Without the qualifier these two Context methods would clash as one binding.
     */
    @ContextLife("Activity")
    Context getActivityContext();

    @ContextLife("Application")
    Context getApplicationContext();

    Activity getActivity();

    void inject(HomeFragment homeFragment);

    void inject(CouponFragment mCouponFragment);

    void inject(CouponListFragment mCouponListFragment);

    void inject(CouponOrderListFragment mCouponOrderListFragment);

    void inject(MessageListFragment messageListFragment);

    void inject(PickupListFragment pickupListFragment);
}
