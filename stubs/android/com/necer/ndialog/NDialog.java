// Stand-in for necer ndialog NDialog: builds a sized, rounded support AlertDialog whose content subclasses supply.
package com.necer.ndialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

@SuppressWarnings("unchecked")
public class NDialog<T extends NDialog> {
    protected Context mContext;
    private int mWidth, mHeight, mGravity = Gravity.CENTER;
    private float mRadius, mDim = -1;
    private boolean mFromBottom, mCancelable = true, mOutside = true;

    public NDialog(Context context) {
        mContext = context;
        mRadius = Util.dp2px(context, 5);
    }

    protected void setDialogDetails(Context context, AlertDialog alertDialog) {
    }

    public T setDialogWidth(int width) {
        mWidth = width;
        return (T) this;
    }

    public T setDialogHeight(int height) {
        mHeight = height;
        return (T) this;
    }

    public T setDialogCornersRadius(float radius) {
        mRadius = radius;
        return (T) this;
    }

    public T setIsFromBottom(boolean fromBottom) {
        mFromBottom = fromBottom;
        return (T) this;
    }

    public T setDialogGravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        mOutside = cancel;
        return (T) this;
    }

    public T setDimAmount(float dim) {
        mDim = dim;
        return (T) this;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.create();
        setDialogDetails(mContext, dialog);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable && mOutside);
        Window window = dialog.getWindow();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(mRadius);
        window.setBackgroundDrawable(bg);
        window.setGravity(mGravity);
        if (mDim >= 0) {
            window.setDimAmount(mDim);
        }
        if (mFromBottom) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        window.setLayout(mWidth > 0 ? mWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                mHeight > 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
