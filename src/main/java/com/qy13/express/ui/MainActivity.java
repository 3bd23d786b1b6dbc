/*
 * Main screen that switches among three tab fragments from a bottom bar, keeping them in one array
 * indexed by tab position and showing or hiding them rather than replacing them. onCreate binds
 * views, requests missing permissions, restores tabs by tag, opens tab 0, and subscribes to badge
 * events on EventBus and network-change events on RxBus; onDestroy undoes both subscriptions. A
 * connectivity receiver lives between onStart and onStop. A two-press back handler sends the user
 * to the home screen instead of closing.
 */
package com.qy13.express.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.dravetra.dynamicdialog.ErrorDialog;
import com.qy13.express.MyApp;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.component.NetWorkChangeReceiver;
import com.qy13.express.event.BadgeEvent;
import com.qy13.express.event.NetWorkChangeEvent;
import com.qy13.express.ui.coupon.CouponFragment;
import com.qy13.express.ui.home.HomeFragment;
import com.qy13.express.ui.me.MeFragment;
import com.qy13.express.utils.RxBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {

    @BindView(R.id.bottombar)
    BottomBarLayout mbottomBarLayout;
    /**
     * Slot i holds the fragment for tab i, added with tag String.valueOf(i); null means that tab
     * has not been created yet.
     */
    private BaseFragment[] mFragments = new BaseFragment[3];
    FragmentManager fm;

    /**
     * Runtime permissions checked at start; only those not yet granted are requested.
     */
    private String[] perArray = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"
            , "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"
            , "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_SETTINGS"};
    private NetWorkChangeReceiver mNetWorkChangeReceiver;
    private Disposable mNetWorkChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((MyApp) getApplication()).mainActivity = this;
        // Binding must follow setContentView so the bottom bar view exists, and must precede
        // initView, which sets its listener.
        ButterKnife.bind(this);
        initView();
        requestDeniedPermissions(perArray, 1);
        // Must be set before the restore loop and setSelectWithIndex, which both use it.
        fm = getSupportFragmentManager();
        // After a recreation the manager holds the restored tabs: track them instead of adding new ones.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = (BaseFragment) fm.findFragmentByTag(String.valueOf(i));
        }
        // Starts on the first tab; with restored fragments this only shows tab 0 and hides the
        // others.
        setSelectWithIndex(0);
        EventBus.getDefault().register(this);
        // Each network-change event shows an error dialog with its message on the main thread; the
        // Disposable is kept so onDestroy can end the subscription.
        mNetWorkChange = RxBus.getInstance().toObservable(NetWorkChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> new ErrorDialog(this).setErrorText(event.getMessage()).show());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BadgeEvent badgeEvent) {
        // The event message must be a decimal number, or Integer.valueOf throws
        // NumberFormatException. Example: message "3" shows 3 unread on the first tab.
        mbottomBarLayout.getBottomItem(0).setUnreadNum(Integer.valueOf(badgeEvent.getMessage()));
    }

    /**
     * Null or fully granted input sends no request; otherwise only the denied permissions go out
     * in one request with the given code.
     */
    protected void requestDeniedPermissions(String[] permissions, int requestCode) {
        List<String> permissionList = new ArrayList<>();
        int i = 0;

        while (permissions != null && i < permissions.length) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
            i++;
        }
        int size = permissionList.size();
        if (size != 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[size]), requestCode);
        }
    }

    @Override
    protected void onStart() {
        // A new receiver is made on each start and unregistered in onStop, so the two stay paired
        // across visibility changes.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mNetWorkChangeReceiver = new NetWorkChangeReceiver();
        this.registerReceiver(mNetWorkChangeReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        this.unregisterReceiver(mNetWorkChangeReceiver);
        super.onStop();
    }

    private void initView() {
        mbottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                setSelectWithIndex(currentPosition);
            }
        });
    }

    /**
     * Hides every existing tab, then adds the chosen one the first time or shows it later, all in
     * one committed transaction. An index other than 0, 1 or 2 leaves all tabs hidden.
     */
    public void setSelectWithIndex(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (mFragments[0] == null) {
                    mFragments[0] = new HomeFragment();
                    // The tag must equal the index, because onCreate finds restored fragments by
                    // String.valueOf(i).
                    transaction.add(R.id.layout_fragment, mFragments[0], "0");
                } else {
                    transaction.show(mFragments[0]);
                }
                break;
            case 1:
                if (mFragments[1] == null) {
                    mFragments[1] = CouponFragment.newInstance();
                    transaction.add(R.id.layout_fragment, mFragments[1], "1");
                } else {
                    transaction.show(mFragments[1]);
                }
                break;
            case 2:
                if (mFragments[2] == null) {
                    mFragments[2] = MeFragment.newInstance();
                    transaction.add(R.id.layout_fragment, mFragments[2], "2");
                } else {
                    transaction.show(mFragments[2]);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mNetWorkChange.dispose();
    }

    /**
     * Back-press state: backCount is 0 before the first press and 1 while waiting for the
     * confirming press.
     */
    private long backTimeStart;
    private long backTimeEnd;
    private int backCount = 0;

    /**
     * 退出程序：
     * 5s内点击两次将返回到桌面而不退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (backCount == 0)) {
            backTimeStart = new Date().getTime();
            ToastUtils.showShort("再按一次退出程序");
            backCount++;
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (backCount == 1)) {
            backTimeEnd = new Date().getTime();
            // Example: a first press at 0 s and a second at 3 s send the user to the home screen;
            // a second press at 7 s instead restarts the window from 7 s and keeps waiting.
            if (backTimeEnd - backTimeStart < 5 * 1000) {
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(launcherIntent);
                // Reset only after leaving, so the next back press starts the sequence again with
                // a toast.
                backCount = 0;
            } else {
                backTimeStart = backTimeEnd;
                ToastUtils.showShort("再按一次退出程序");
            }
            return true;
        }
        // Other keys, and repeat events from a held back key, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
