// Stands in for the project's dialog library's LoadingDialog (only its R.java was checked in).
package com.dravetra.dynamicdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * Loading dialog that, once it has a result, turns dismiss into a success or error animation and
 * then closes itself one second later.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvContent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Closes only while the decor view still has a window token, so a close that fires after the
     * window is detached does nothing. It calls super.dismiss so it never re-enters the result
     * branch below.
     */
    private final Runnable closer = () -> {
        if (getWindow().getDecorView().getWindowToken() != null) super.dismiss();
    };
    private String loadText, errorText, successText;
    /**
     * Null means there is no outcome yet; while it is null, dismiss closes the dialog at once.
     */
    private Boolean result;

    public LoadingDialog(Context context) {
        super(context, R.style.dynamic_dialog);
        setContentView(R.layout.dynamicdialog_loading);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    public LoadingDialog setLoadText(String text) {
        loadText = text;
        // Once a result is set, the label shows the result text, so later load text is stored but
        // not displayed.
        if (result == null) tvContent.setText(text);
        return this;
    }

    public LoadingDialog setErrorText(String text) {
        errorText = text;
        // Changes the visible label only when the error state is already on screen.
        if (Boolean.FALSE.equals(result) && isShowing()) tvContent.setText(text);
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        successText = text;
        return this;
    }

    /**
     * Only stores the outcome; nothing on screen changes until dismiss is called.
     */
    public LoadingDialog setResult(boolean success) {
        result = success;
        return this;
    }

    @Override
    public void dismiss() {
        if (result == null || !isShowing()) {
            super.dismiss();
            return;
        }
        findViewById(R.id.progress_circle).setVisibility(View.GONE);
        View frame = findViewById(result ? R.id.success_frame : R.id.error_frame);
        findViewById(result ? R.id.error_frame : R.id.success_frame).setVisibility(View.GONE);
        // Animates only the first time, so repeated dismiss calls don't replay the pop-in, which
        // scales from 40% to full size about the centre over 300 ms.
        if (frame.getVisibility() != View.VISIBLE) {
            frame.setVisibility(View.VISIBLE);
            Animation a = new ScaleAnimation(0.4f, 1, 0.4f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            a.setDuration(300);
            frame.startAnimation(a);
        }
        tvContent.setText(result ? successText : errorText);
        // Removing the callback first keeps a single pending close, and each dismiss call restarts
        // the one-second wait.
        handler.removeCallbacks(closer);
        handler.postDelayed(closer, 1000);
    }
}
