package com.qy13.express.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.bean.Phone;
import com.qy13.express.server.ExpressServer;
import com.qy13.express.utils.CommonUtil;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Base of the query tests: sending through the app's ApiServer and working the screens' widgets. */
public abstract class Ui extends AppTest {

    /** Sends the logged-in user's template to phones given as "phone" or "phone/num/nu" (num = area + numOne). */
    public static void send(String... entries) {
        List<Phone> phones = new ArrayList<>();
        for (String e : entries) {
            String[] f = (e + "//").split("/", -1);
            phones.add(new Phone(null, f[0], f[1], "", "", "", f[2], null));
        }
        List<ExpressServer.Tm> t = server.templates();
        String json = "{" + CommonUtil.getSendMsgStr("" + t.get(t.size() - 1).id, phones) + "}";
        assertEquals(0, RetrofitManager.create(ApiServer.class).send(json).blockingFirst().getErrcode());
    }

    /** Logs in with a balance and sends to that many new phones, returned oldest first. */
    public static String[] sendToNew(int n) {
        server.addBalance(login(), 1000);
        String[] phones = new String[n];
        for (int i = 0; i < n; i++) {
            phones[i] = newPhone();
        }
        send(phones);
        return phones;
    }

    public static void search(View tab, String text) {
        ((EditText) tab.findViewById(R.id.et_phone)).setText(text);
        tab.findViewById(R.id.btn_search).performClick();
        idle();
    }

    /** Searches with no network: the loading ends and the failure is shown. The network stays down. */
    public static void searchOffline(View root, String text) throws Exception {
        network(false);
        search(root, text);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(toast().startsWith("Failed to connect"));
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
        find(dialog(), DatePicker.class, null).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog(), "确定");
    }

    /** Scrolls to the last row: the list asks for the next page. */
    public static void scrollToEnd(View root) {
        row(root, rows(root) - 1);
        idle();
    }
}
