/*
 * Shows a phone-number entry dialog built on NDialog. setDialogDetails inflates the layout,
 * attaches the supplied text watcher to the input field, focuses the field and asks for the soft
 * keyboard. Callers must call setMyTextWatcher before the dialog details are built, because the
 * watcher is read only there. The getters expose the input field and the formatted-phone TextView
 * so that the watcher's owner can read from and write to them.
 */
package com.qy13.express.customview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.necer.ndialog.NDialog;
import com.qy13.express.R;
import com.qy13.express.utils.MyTextWatcher;

public class CustomHandPhoneDialog extends NDialog {
    Button mBtnClose;
    EditText mEtPhone;
    TextView mTvFormatPhone;
    MyTextWatcher myTextWatcher;

    public CustomHandPhoneDialog(Context context) {
        super(context);
    }

    public MyTextWatcher getMyTextWatcher() {
        return myTextWatcher;
    }

    public void setMyTextWatcher(MyTextWatcher myTextWatcher) {
        this.myTextWatcher = myTextWatcher;
    }

    public EditText getmEtPhone() {
        return mEtPhone;
    }

    public TextView getmTvFormatPhone() {
        return mTvFormatPhone;
    }

    @Override protected void setDialogDetails(Context context, final AlertDialog alertDialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        alertDialog.setContentView(view);
        mBtnClose = view.findViewById(R.id.btn_close);
        mEtPhone = view.findViewById(R.id.et_phone);
        mTvFormatPhone = view.findViewById(R.id.tv_formatphone);
        // The watcher set at this moment is the one attached, so setting a different watcher later
        // does not reach the field.
        mEtPhone.addTextChangedListener(myTextWatcher);

        mEtPhone.setFocusable(true);
        mEtPhone.setFocusableInTouchMode(true);
        mEtPhone.requestFocus();
        InputMethodManager inputManager =
            (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtPhone, 0);
        //AlertDialog设置可编辑文本框
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // hide keeps the dialog and its typed text for reuse, whereas CustomPicDialog
                // dismisses its dialog.
                alertDialog.hide();
            }
        });

        setCanceledOnTouchOutside(true);//点击外部区域隐藏
        setCancelable(true);//返回键有效
        setDimAmount(0.3f);//弹窗背景浅黑
    }
}
