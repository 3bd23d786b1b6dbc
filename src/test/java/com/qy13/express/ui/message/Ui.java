package com.qy13.express.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.qy13.express.bean.Phone;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.utils.CommonUtil;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the query tests: sending through the app's ApiServer and working the screens' widgets. */
public final class Ui {
    private Ui() {
    }

    /** Sends the logged-in user's template to phones given as "phone" or "phone/num/nu" (num = area + numOne). */
    public static void send(ExpressServer server, String... entries) {
        List<Phone> phones = new ArrayList<>();
        for (String e : entries) {
            String[] f = (e + "//").split("/", -1);
            phones.add(new Phone(null, f[0], f[1], "", "", "", f[2], null));
        }
        List<ExpressServer.Tm> t = server.templates();
        String json = "{" + CommonUtil.getSendMsgStr("" + t.get(t.size() - 1).id, phones) + "}";
        assertEquals(0, RetrofitManager.create(ApiServer.class).send(json).blockingFirst().getErrcode());
    }

    /** The root view of the activity's fragment of that type. */
    public static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Chooses the spinner's item at position as its drop-down does: the item's text, then the item listener. */
    public static void pick(View root, int spinnerId, int position) {
        AutoCompleteTextView s = root.findViewById(spinnerId);
        s.setText(s.getAdapter().getItem(position).toString(), false);
        s.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    /** Sets the open date picker to the day and confirms. */
    public static void pickDate(LocalDate day) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        find(root, TextView.class, "确定").performClick();
        idle();
    }

    /** First view of that class (and text, if given) under root. */
    public static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row view at position, scrolled into place. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Scrolls to the last row: the list asks for the next page. */
    public static void scrollToEnd(View root, int listId) {
        row(root, listId, rows(root, listId) - 1);
        idle();
    }

    /** The latest toast's text, once the looper has shown it. */
    public static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
