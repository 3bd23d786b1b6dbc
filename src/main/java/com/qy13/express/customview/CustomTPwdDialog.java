/*
 * Shows a text to copy and an expected commission, using a two-step button flow. The copy button
 * puts info on the clipboard, shows a toast, then hides itself and reveals the open button, whose
 * click goes to the caller's listener. setInfo, setmCommission and setmClickListener must all be
 * called before setDialogDetails, which reads each of them once.
 */
package com.qy13.express.customview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.necer.ndialog.NDialog;
import com.qy13.express.R;
import com.qy13.express.utils.CommonUtil;

public class CustomTPwdDialog extends NDialog {

    EditText mEtInfo;
    Button mBtnOpen, mBtnCopy;
    String info, mCommission;
    View.OnClickListener mClickListener;
    TextView mTvCommission;

    public CustomTPwdDialog(Context context) {
        super(context);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setmClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setmCommission(String mCommission) {
        this.mCommission = mCommission;
    }

    @Override protected void setDialogDetails(Context context, final AlertDialog dialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_tbk, null);
        dialog.setContentView(view);
        mBtnOpen = view.findViewById(R.id.btn_open);
        mBtnCopy = view.findViewById(R.id.btn_copy);
        mEtInfo = view.findViewById(R.id.et_info);
        mTvCommission = view.findViewById(R.id.tv_commission);
        mBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CommonUtil.putTextIntoClip(mContext, info);
                ToastUtils.showShort("复制成功");
                // Swapping the two buttons' visibility forces the copy step before the open step;
                // their starting visibility comes from the layout.
                mBtnOpen.setVisibility(View.VISIBLE);
                mBtnCopy.setVisibility(View.GONE);
            }
        });
        // The listener is read at build time, and a null listener leaves the open button with no
        // click action.
        mBtnOpen.setOnClickListener(mClickListener);

        mEtInfo.setText(info);
        // String concatenation turns a commission of 12.5 into 预计返￥12.5, and a null commission
        // into 预计返￥null.
        mTvCommission.setText("预计返￥" + mCommission);
    }
}
