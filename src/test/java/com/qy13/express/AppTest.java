package com.qy13.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.chaychan.library.BottomBarLayout;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.utils.constants.Constants;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: one server stand-in per test JVM sandbox, the app pointed at it, requests
 * run on the calling thread so that idling the main looper delivers their answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ExpressServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = ExpressServer.start(0);
        }
        System.setProperty("express.baseUrl", server.baseUrl());
        // static state of the app and its libraries outlives a test's application: start each test afresh
        setStatic(RetrofitManager.class, "retrofit", null);
        setStatic(EventBus.class, "defaultInstance", null);
        Field sp = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        sp.setAccessible(true);
        ((Map<?, ?>) sp.get(null)).clear();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // as on a phone, the public Download folder (Constants keeps the first test's) lies in external storage
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.PATH_APK_1).getParentFile().getParentFile().toPath());
    }

    /** Points the app at a port where nothing answers, as with no network, or back at the server stand-in. */
    protected static void network(boolean up) throws Exception {
        System.setProperty("express.baseUrl", up ? server.baseUrl() : "http://127.0.0.1:1/express/");
        setStatic(RetrofitManager.class, "retrofit", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Registers an account on the server stand-in without logging the app in. */
    protected static String account(String pwd) {
        String phone = newPhone();
        ApiServer api = RetrofitManager.create(ApiServer.class);
        api.getTelCode(phone, 1).blockingFirst();
        api.register(phone, pwd, server.lastCode(phone), "").blockingFirst();
        return phone;
    }

    /** Registers a new account on the server stand-in and logs the app in with it, as LoginActivity does. */
    protected static String login() {
        return relogin(account("abc123"));
    }

    protected static String relogin(String phone) {
        new UserAccountUtil(RuntimeEnvironment.getApplication())
                .saveUser(RetrofitManager.create(ApiServer.class).login(phone, "abc123", 1).blockingFirst().getData());
        return phone;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads may still be running). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(from, expected).get();
    }

    /** As next, keeping the activity's controller. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return c;
    }

    /** Clicks the view with that id and returns the intent of the screen it starts. */
    protected static Intent opens(Activity from, int id, Class<?> screen) {
        shadowOf(from).clearNextStartedActivities();
        click(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The main screen showing its me tab. */
    protected static MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        ((BottomBarLayout) main.findViewById(R.id.bottombar)).getBottomItem(2).performClick();
        idle();
        return main;
    }

    /** Opens the me tab of the main screen, clicks the given entry and returns the screen it starts. */
    protected static <T extends Activity> T fromMeTab(int entry, Class<T> type) {
        MainActivity main = meTab();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /** The root view of the activity's fragment of that type. */
    protected static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view showing the given text under root (dialog buttons, list rows). */
    protected static void click(View root, String text) {
        TextView t = find(root, text);
        assertTrue("no view shows " + text, t != null);
        t.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text under root, or null. */
    protected static TextView find(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** First view of that class (and text, if given) under root. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The latest toast's text (ToastUtils shows its own view), once the looper has shown it. */
    protected static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), android.R.id.message);
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text the loading dialog shows: its result once the server answered. */
    protected static String dialogText() {
        return text(dialog(), com.dravetra.dynamicdialog.R.id.tv_content);
    }

    /** The row view at position of the screen's list, scrolled into place. */
    protected static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.homerecycyleview);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity a, int position) {
        return row(a.getWindow().getDecorView(), position);
    }

    protected static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.homerecycyleview)).getAdapter().getItemCount();
    }

    /** Pulls the swipe layout down with no network: its spinner stops. The network stays down. */
    protected static void refreshOffline(View swipe) throws Exception {
        network(false);
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        refresh(swipe);
        assertFalse(((SwipeRefreshLayout) swipe).isRefreshing());
    }

    /** Pulls the swipe layout down as a user does. */
    protected static void refresh(View swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }
}
