/*
 * Declares the PerActivity injector. It depends on ApplicationComponent, uses ActivityModule, and
 * has one inject method per activity whose presenter and services must be filled in. A caller
 * builds it with both pieces, then passes the activity to inject before using any injected field.
 * DaggerActivityComponent implements every method.
 */
package com.qy13.express.di.component;

import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.coupon.CouponSearchActivity;
import com.qy13.express.ui.me.BindActivity;
import com.qy13.express.ui.me.FeedbackActivity;
import com.qy13.express.ui.me.FindPwdActivity;
import com.qy13.express.ui.me.LoginActivity;
import com.qy13.express.ui.me.RegisterActivity;
import com.qy13.express.ui.me.ResetPwdActivity;
import com.qy13.express.ui.me.SpreadActivity;
import com.qy13.express.ui.reply.ReplyActivity;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.ui.sendmsg.ScanPhoneNuActivity;
import com.qy13.express.ui.sendmsg.SendMsgActivity;
import com.qy13.express.ui.settings.SettingsActivity;
import com.qy13.express.ui.tmpl.SignActivity;
import com.qy13.express.ui.tmpl.TmplActivity;
import com.qy13.express.ui.tmpl.TmplInfoActivity;
import com.qy13.express.ui.tmpl.TmplMarketingActivity;
import com.qy13.express.ui.webcontent.WebcontentActivity;

import com.qy13.express.di.moudule.ActivityModule;
import com.qy13.express.di.scope.PerActivity;

import dagger.Component;

/**
 * ActivityComponent
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * The overload is picked by the argument's static type, so a new activity needs its own method
     * here and a matching implementation in DaggerActivityComponent.
     */
    void inject(ChargeActivity activity);

    void inject(CouponSearchActivity activity);

    void inject(BindActivity activity);

    void inject(FeedbackActivity activity);

    void inject(FindPwdActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(ResetPwdActivity activity);

    void inject(SpreadActivity activity);

    void inject(ReplyActivity activity);

    void inject(ScanActivity activity);

    void inject(ScanPhoneNuActivity activity);

    /**
     * SendMsgActivity, ScanPhoneNuActivity and TmplActivity also receive a PhoneService through
     * their inject call.
     */
    void inject(SendMsgActivity activity);

    void inject(SettingsActivity activity);

    void inject(SignActivity activity);

    void inject(TmplActivity activity);

    void inject(TmplInfoActivity activity);

    void inject(TmplMarketingActivity activity);

    void inject(WebcontentActivity activity);
}
