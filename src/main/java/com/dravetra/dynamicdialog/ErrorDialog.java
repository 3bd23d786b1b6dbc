// Stands in for the project's dialog library's ErrorDialog (only its R.java was checked in).
package com.dravetra.dynamicdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ErrorDialog extends Dialog {
    private final TextView tvContent;

    public ErrorDialog(Context context) {
        super(context, R.style.dynamic_dialog);
        setContentView(R.layout.dynamicdialog_error);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }

    public ErrorDialog setErrorText(String text) {
        tvContent.setText(text);
        return this;
    }
}
