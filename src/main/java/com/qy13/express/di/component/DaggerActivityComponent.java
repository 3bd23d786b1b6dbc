/*
 * Implements ActivityComponent. Each inject method builds the activity's presenter with a
 * no-argument constructor and stores it through BaseActivity_MembersInjector. Three activities
 * also get a PhoneService through their own members injector. The Builder must be given both an
 * ActivityModule and an ApplicationComponent before build returns an instance.
 */
package com.qy13.express.di.component;

import com.qy13.express.base.BaseActivity_MembersInjector;
import com.qy13.express.di.moudule.ActivityModule;
import com.qy13.express.ui.charge.ChargeActivity;
import com.qy13.express.ui.charge.ChargePresenter;
import com.qy13.express.ui.coupon.CouponSearchActivity;
import com.qy13.express.ui.coupon.CouponSearchPresenter;
import com.qy13.express.ui.me.BindActivity;
import com.qy13.express.ui.me.BindPresenter;
import com.qy13.express.ui.me.FeedbackActivity;
import com.qy13.express.ui.me.FeedbackPresenter;
import com.qy13.express.ui.me.FindPwdActivity;
import com.qy13.express.ui.me.FindPwdPresenter;
import com.qy13.express.ui.me.LoginActivity;
import com.qy13.express.ui.me.LoginPresenter;
import com.qy13.express.ui.me.RegisterActivity;
import com.qy13.express.ui.me.RegisterPresenter;
import com.qy13.express.ui.me.ResetPwdActivity;
import com.qy13.express.ui.me.ResetPwdPresenter;
import com.qy13.express.ui.me.SpreadActivity;
import com.qy13.express.ui.me.SpreadPresenter;
import com.qy13.express.ui.reply.ReplyActivity;
import com.qy13.express.ui.reply.ReplyPresenter;
import com.qy13.express.ui.sendmsg.PhoneService;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.ui.sendmsg.ScanPhoneNuActivity;
import com.qy13.express.ui.sendmsg.ScanPhoneNuActivity_MembersInjector;
import com.qy13.express.ui.sendmsg.ScanPhonePresenter;
import com.qy13.express.ui.sendmsg.ScanPresenter;
import com.qy13.express.ui.sendmsg.SendMsgActivity;
import com.qy13.express.ui.sendmsg.SendMsgActivity_MembersInjector;
import com.qy13.express.ui.sendmsg.SendMsgPresenter;
import com.qy13.express.ui.settings.SettingsActivity;
import com.qy13.express.ui.settings.SettingsPresenter;
import com.qy13.express.ui.tmpl.SignActivity;
import com.qy13.express.ui.tmpl.SignPresenter;
import com.qy13.express.ui.tmpl.TmplActivity;
import com.qy13.express.ui.tmpl.TmplActivity_MembersInjector;
import com.qy13.express.ui.tmpl.TmplInfoActivity;
import com.qy13.express.ui.tmpl.TmplInfoPresenter;
import com.qy13.express.ui.tmpl.TmplMarketingActivity;
import com.qy13.express.ui.tmpl.TmplPresenter;
import com.qy13.express.ui.webcontent.WebcontentActivity;
import com.qy13.express.ui.webcontent.WebcontentPresenter;

import dagger.internal.Preconditions;

/**
 * Component that injects the activities. A new presenter (and PhoneService where the activity has
 * one) is created on every inject call.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  private DaggerActivityComponent(Builder builder) {}

  /**
   * Callers chain builder().activityModule(...).applicationComponent(...).build(); the two setters
   * can be called in either order.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChargeActivity activity) {
    // Each presenter is created without arguments, so this component hands it no context or
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(activity, new ChargePresenter());
  }

  @Override
  public void inject(CouponSearchActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new CouponSearchPresenter());
  }

  @Override
  public void inject(BindActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new BindPresenter());
  }

  @Override
  public void inject(FeedbackActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new FeedbackPresenter());
  }

  @Override
  public void inject(FindPwdActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new FindPwdPresenter());
  }

  @Override
  public void inject(LoginActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new LoginPresenter());
  }

  @Override
  public void inject(RegisterActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new RegisterPresenter());
  }

  @Override
  public void inject(ResetPwdActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new ResetPwdPresenter());
  }

  @Override
  public void inject(SpreadActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new SpreadPresenter());
  }

  @Override
  public void inject(ReplyActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new ReplyPresenter());
  }

  @Override
  public void inject(ScanActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new ScanPresenter());
  }

  @Override
  public void inject(ScanPhoneNuActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new ScanPhonePresenter());
    // ScanPhoneNuActivity has a second injected field, filled by its own members injector with a
    // freshly constructed PhoneService.
    ScanPhoneNuActivity_MembersInjector.injectMPhoneService(activity, new PhoneService());
  }

  @Override
  public void inject(SendMsgActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new SendMsgPresenter());
    // SendMsgActivity likewise gets a new PhoneService on each inject call, separate from the
    // instances given to other screens.
    SendMsgActivity_MembersInjector.injectMPhoneService(activity, new PhoneService());
  }

  @Override
  public void inject(SettingsActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new SettingsPresenter());
  }

  @Override
  public void inject(SignActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new SignPresenter());
  }

  @Override
  public void inject(TmplActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new TmplPresenter());
    // TmplActivity is the third activity that receives its own new PhoneService alongside the
    // presenter.
    TmplActivity_MembersInjector.injectMPhoneService(activity, new PhoneService());
  }

  @Override
  public void inject(TmplInfoActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new TmplInfoPresenter());
  }

  @Override
  public void inject(TmplMarketingActivity activity) {
    // TmplMarketingActivity is given a new instance of the same presenter class that
    // TmplInfoActivity receives.
    BaseActivity_MembersInjector.injectMPresenter(activity, new TmplInfoPresenter());
  }

  @Override
  public void inject(WebcontentActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, new WebcontentPresenter());
  }

  /**
   * Collects the two required dependencies. Each setter rejects null at once through
   * Preconditions.checkNotNull and returns the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      // build throws an IllegalStateException naming the missing type if either setter was
      // skipped; for example builder().applicationComponent(app).build() throws because
      // ActivityModule was never set.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Calling a setter twice keeps only the last value passed.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
