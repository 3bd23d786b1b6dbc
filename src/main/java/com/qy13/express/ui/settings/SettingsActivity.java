/*
 * Settings screen with two persisted switches, cache clearing, password change and sign-out, all
 * stored in the "config" SPUtils store. Cache clearing runs on a worker thread that posts message
 * 1 to mHandler, which dismisses the loading dialog and refreshes the size label. Sign-out asks
 * for confirmation, shows loadingDialog, then calls mPresenter.logout(). The presenter answers
 * with logoutSuccess or showFaild, and both dismiss that same dialog, so it must be assigned
 * before the presenter call.
 */
package com.qy13.express.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.necer.ndialog.ConfirmDialog;
import com.necer.ndialog.Util;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.ui.me.LoginActivity;
import com.qy13.express.ui.me.ResetPwdActivity;
import com.qy13.express.utils.DataCleanManager;
import com.qy13.express.utils.constants.Constants;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsContract.View {

    @BindView(R.id.rl_setting_changepwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.rl_setting_clearcache)
    RelativeLayout mRlClearcache;
    @BindView(R.id.sb_default)
    SwitchButton mSBAutoUpdate;
    @BindView(R.id.sb_inbound)
    SwitchButton mSBInbound;
    @BindView(R.id.btn_setting_signout)
    Button mBtnSignout;
    @BindView(R.id.tv_setting_clear)
    TextView mTVClear;

    /**
     * Screen width in pixels, captured in initView; both confirm dialogs are sized to this width
     * minus 100dp.
     */
    int screenWith;
    /**
     * Shared by the click handlers, mHandler, logoutSuccess and showFaild; each confirmation
     * replaces it, and callbacks dismiss whichever instance is current.
     */
    LoadingDialog loadingDialog;
    /**
     * Together with logPath, apkPath and Constants.PATH_APK_1, these folders are both measured for
     * the size label and emptied by cleanCustomCache. apkPath is the package folder itself, so it
     * contains the other two.
     */
    String path = "/sdcard/" + MyApp.getAppContext().getPackageName() + "/cache/record/";
    String logPath = "/sdcard/" + MyApp.getAppContext().getPackageName() + "/crash/";
    String apkPath = "/sdcard/" + MyApp.getAppContext().getPackageName() + "/";

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs there and can touch views that the worker thread cannot.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; the clear-cache thread sends it after its clean calls
            // return.
            if (msg.what == 1) {
                try {
                    loadingDialog.setResult(true).dismiss();
                    // After clearing, the size is recomputed from the same four folders; if that
                    // throws, the dialog shows its error text instead of success.
                    mTVClear.setText(DataCleanManager.getCacheSize(new File(path), new File(logPath), new File(apkPath), new File(Constants.PATH_APK_1)));
                } catch (Exception e) {
                    loadingDialog.setResult(false).dismiss();
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {

        screenWith = getWindowManager().getDefaultDisplay().getWidth();

        // If sizing throws, the label keeps its layout text and the screen still opens.
        try {
            mTVClear.setText(DataCleanManager.getCacheSize(new File(path), new File(logPath), new File(apkPath), new File(Constants.PATH_APK_1)));
        } catch (Exception e) {
        }

        // The animation duration is zeroed so the stored state appears at once without the toggle
        // animating, then restored. An absent key reads as false, so both switches start off.
        long duration = mSBAutoUpdate.getAnimationDuration();
        mSBAutoUpdate.setAnimationDuration(0);
        mSBAutoUpdate.setChecked(SPUtils.getInstance("config").getBoolean("enableAutoupdate"));
        mSBAutoUpdate.setAnimationDuration(duration);

        // Restores the duration read from mSBAutoUpdate, not this switch's own value.
        mSBInbound.setAnimationDuration(0);
        mSBInbound.setChecked(SPUtils.getInstance("config").getBoolean("enableInbound"));
        mSBInbound.setAnimationDuration(duration);
    }

    @Override
    protected void bindEvents() {
        mSBAutoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is written immediately; there is no separate save step.
                SPUtils.getInstance("config").put("enableAutoupdate", isChecked);
            }
        });

        mSBInbound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SPUtils.getInstance("config").put("enableInbound", isChecked);
                // The event is posted after the flag is stored, so subscribers that read
                // "enableInbound" see the new value.
                EventBus.getDefault().post(new HomeDataEvent("开启入库"));
            }
        });

        mBtnSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in gets a toast and no dialog.
                if (!new UserAccountUtil(SettingsActivity.this).hasLogin()) {
                    ToastUtils.showShort("没有登录！");
                    return;
                }

                new ConfirmDialog(SettingsActivity.this)
                        .setMessage("你确定要注销吗？")
                        .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A new dialog is created on each confirmation, with texts for the
                                // loading, failure and success states; it must exist before
                                // logout() because both presenter callbacks dismiss it.
                                loadingDialog = new LoadingDialog(SettingsActivity.this).setLoadText("注销中...").setErrorText("注销失败").setSuccessText("注销成功");
                                loadingDialog.show();
                                mPresenter.logout();
                            }
                        })
                        .setDialogWidth((int) (screenWith - Util.dp2px(SettingsActivity.this, 100)))
                        .create()
                        .show();
            }
        });

        mRlClearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ConfirmDialog(SettingsActivity.this)
                        .setMessage("你确定要清除吗？")
                        .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                loadingDialog = new LoadingDialog(SettingsActivity.this).setLoadText("清除中...").setErrorText("清除失败").setSuccessText("清除成功");
                                loadingDialog.show();
                                // Clearing runs off the main thread. Message 1 is sent only after
                                // all four clean calls have returned.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DataCleanManager.cleanInternalCache(SettingsActivity.this);
                                        DataCleanManager.cleanExternalCache(SettingsActivity.this);
                                        DataCleanManager.cleanCustomCache(path, logPath,apkPath,Constants.PATH_APK_1);
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }).start();

                            }
                        })
                        .setDialogWidth((int) (screenWith - Util.dp2px(SettingsActivity.this, 100)))
                        .create()
                        .show();
            }
        });

        mRlChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens password reset with two empty strings and mode 2, and closes settings.
                startActivity(ResetPwdActivity.newIntent(SettingsActivity.this, "", "", 2));
                finish();
            }
        });
    }

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        return intent;
    }

    /**
     * Marks the dialog successful and clears the stored account. It then starts login, finishes
     * both this screen and the main activity held by MyApp, and resets the six tmpl_* keys in
     * "config" to 0 or empty text.
     */
    @Override
    public void logoutSuccess() {
        loadingDialog.setResult(true).dismiss();
        new UserAccountUtil(this).logoff();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        ((MyApp) getApplication()).mainActivity.finish();

        SPUtils.getInstance("config").put("tmpl_id", 0);
        SPUtils.getInstance("config").put("tmpl_content", "");
        SPUtils.getInstance("config").put("tmpl_signname", "");
        SPUtils.getInstance("config").put("tmpl_status", 0);
        SPUtils.getInstance("config").put("tmpl_type", 0);
        SPUtils.getInstance("config").put("tmpl_title", "");
    }

    @Override
    public void showFaild(String msg) {
        loadingDialog.setResult(false).dismiss();
    }
}
