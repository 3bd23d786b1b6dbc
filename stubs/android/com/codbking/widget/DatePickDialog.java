// Stand-in for codbking DatePickDialog: a year-month-day picker dialog with a confirm button.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private final TextView mTitle, mMessage;
    private final DatePicker mPicker;
    private String mFormat = "yyyy-MM-dd";
    private OnChangeLisener mChangeListener;
    private OnSureLisener mSureListener;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = text(context, root, 17, Color.BLACK, pad);
        mMessage = text(context, root, 14, Color.GRAY, 0);
        mPicker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        mPicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (v, y, m, d) -> {
            showMessage();
            if (mChangeListener != null) {
                mChangeListener.onChanged(getDate());
            }
        });
        root.addView(mPicker);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        text(context, buttons, 16, Color.GRAY, pad).setText("取消");
        text(context, buttons, 16, Color.RED, pad).setText("确定");
        buttons.getChildAt(0).setOnClickListener(v -> dismiss());
        buttons.getChildAt(1).setOnClickListener(v -> {
            dismiss();
            if (mSureListener != null) {
                mSureListener.onSure(getDate());
            }
        });
        setContentView(root);
        showMessage();
    }

    private static TextView text(Context context, LinearLayout parent, int size, int color, int pad) {
        TextView t = new TextView(context);
        t.setTextSize(size);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, pad, pad, pad);
        parent.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
        return c.getTime();
    }

    private void showMessage() {
        mMessage.setText(DateFormat.format(mFormat, getDate()));
    }

    public void setYearLimt(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        mPicker.setMinDate(c.getTimeInMillis());
        c.add(Calendar.YEAR, 2 * years);
        mPicker.setMaxDate(c.getTimeInMillis());
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * The type is ignored here and the picker always shows year, month and day, unlike the
     * library, which shows only the fields the given type selects.
     */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String format) {
        mFormat = format;
        showMessage();
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        mChangeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mSureListener = listener;
    }
}
