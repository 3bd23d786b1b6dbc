// Stand-in for necer ndialog ChoiceDialog: a list of clickable text items.
package com.necer.ndialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChoiceDialog extends NDialog<ChoiceDialog> {
    private String[] mItems = new String[0];
    private int mTextColor = Color.BLACK, mDividerHeight = 1;
    private OnItemClickListener mListener;

    public ChoiceDialog(Context context) {
        super(context);
    }

    public ChoiceDialog setItems(String[] items) {
        mItems = items;
        return this;
    }

    public ChoiceDialog setItemTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public ChoiceDialog setDividerHeight(int height) {
        mDividerHeight = height;
        return this;
    }

    public ChoiceDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void setDialogDetails(Context context, final AlertDialog dialog) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mItems.length; i++) {
            if (i > 0 && mDividerHeight > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, mDividerHeight);
            }
            final int which = i;
            final TextView item = new TextView(context);
            item.setText(mItems[i]);
            item.setTextColor(mTextColor);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item, which);
                }
                dialog.dismiss();
            });
            root.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dp2px(context, 50));
        }
        dialog.setContentView(root);
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int which);
    }
}
