/*
 * Splash screen that shows the app version, fades in its main layout and counts down three seconds
 * before choosing the next screen. The countdown ends in onFinish or is cut short by tapping the
 * timer text, and either path calls loadMainUI. loadMainUI opens the introduction screen on the
 * first launch, otherwise the main screen if logged in or login if not, and then finishes this
 * activity.
 */
package com.qy13.express.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.ui.me.LoginActivity;

/**
 * 闪屏页面
 */
public class SplashActivity extends AppCompatActivity {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView, or the window rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        MyApp app = (MyApp) this.getApplication();
        TextView tvVersion = (TextView) findViewById(R.id.tv_splash_version);
        tvVersion.setText("V" + app.getVersionName());

        AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
        animation.setDuration(500);
        findViewById(R.id.ll_splash_main).setAnimation(animation);
        mTvTimer = (TextView) findViewById(R.id.timerTv);
        // Ticks every 1000 ms over 3000 ms; the timer is kept in a field so the tap handler and
        // onDestroy can cancel it.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2,400 ms left shows as 2s.
                mTvTimer.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvTimer.setText("跳过 0s");
                loadMainUI();
            }
        }.start();

        mTvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel first so onFinish cannot call loadMainUI a second time.
                timer.cancel();
                loadMainUI();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Leaving during the countdown stops onFinish from opening the next screen.
        timer.cancel();
        super.onDestroy();
    }

    TextView mTvTimer;
    CountDownTimer timer;

    /**
     * 跳转主界面
     */
    private void loadMainUI() {
        if (isFisrtEnter()) {
            startActivity(new Intent(SplashActivity.this, NewFeatureActivity.class));
            overridePendingTransition(0, 0); // 去除切换动画
            SplashActivity.this.finish();
        } else {
            // 判断是否已经登录
            UserAccountUtil userAccountUtil = new UserAccountUtil(SplashActivity.this);
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // Falls back to login when no saved login is found.
            if (!userAccountUtil.hasLogin()) {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            overridePendingTransition(0, 0); // 去除切换动画
            SplashActivity.this.finish();
        }
    }

    /**
     * 判断是否第一次进入应用
     */
    private boolean isFisrtEnter() {
        // Any stored value, whatever version it names, counts as not first; only a missing key
        // counts as first.
        String version = SPUtils.getInstance("config").getString("version", null);
        if (null == version) {
            MyApp app = (MyApp) this.getApplication();    // 获取当前版本号
            // Saving the version here makes every later call return false.
            SPUtils.getInstance("config").put("version", app.getVersionName());
            return true;
        } else return false;
    }
}
