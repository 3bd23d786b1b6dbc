// Stand-in for necer ndialog ConfirmDialog: title, message and negative/positive buttons.
package com.necer.ndialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends NDialog<ConfirmDialog> {
    private String mTitle, mMessage;
    private final String[] mTexts = new String[2];
    private final int[] mColors = new int[2];
    private final DialogInterface.OnClickListener[] mListeners = new DialogInterface.OnClickListener[2];

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTtitle(String title) {
        mTitle = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, int color, DialogInterface.OnClickListener listener) {
        return button(0, text, color, listener);
    }

    public ConfirmDialog setPositiveButton(String text, int color, DialogInterface.OnClickListener listener) {
        return button(1, text, color, listener);
    }

    private ConfirmDialog button(int i, String text, int color, DialogInterface.OnClickListener listener) {
        mTexts[i] = text;
        mColors[i] = color;
        mListeners[i] = listener;
        return this;
    }

    @Override
    protected void setDialogDetails(Context context, final AlertDialog dialog) {
        int pad = (int) Util.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitle != null) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title);
        }
        TextView message = new TextView(context);
        message.setText(mMessage);
        message.setTextSize(15);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dp2px(context, 48));
        for (int i = 0; i < 2; i++) {
            if (mTexts[i] == null) {
                continue;
            }
            if (buttons.getChildCount() > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                buttons.addView(divider, 1, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            final int which = i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE;
            final DialogInterface.OnClickListener listener = mListeners[i];
            TextView button = new TextView(context);
            button.setText(mTexts[i]);
            button.setTextColor(mColors[i]);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        dialog.setContentView(root);
    }
}
