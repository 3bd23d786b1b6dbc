/*
 * Shows one message record in a dialog: its content, creation time, phone, tracking number and
 * status, with the status text coloured by its value. setMessage must be called before
 * setDialogDetails runs, because every field is read from message there, and a null message throws
 * a NullPointerException.
 */
package com.qy13.express.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.necer.ndialog.NDialog;
import com.qy13.express.R;
import com.qy13.express.bean.Message;

public class CustomMessageDetailDialog extends NDialog {
    Button mBtnClose;
    Message.DatasBean message;

    public CustomMessageDetailDialog(Context context) {
        super(context);
    }

    public Message.DatasBean getMessage() {
        return message;
    }

    public void setMessage(Message.DatasBean message) {
        this.message = message;
    }

    @Override protected void setDialogDetails(Context context, final AlertDialog alertDialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_messagedetail, null);
        alertDialog.setContentView(view);
        mBtnClose = view.findViewById(R.id.btn_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(message.getContent());
        TextView tvDate = view.findViewById(R.id.tv_date);
        tvDate.setText(message.getCreateTime());
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvPhone.setText("手机号：" + message.getPhone());
        // An empty or null tracking number shows only the label, so the literal text null never
        // appears after it.
        if (TextUtils.isEmpty(message.getNu()))
            ((TextView) view.findViewById(R.id.tv_nu)).setText("快递单号：");
        else
            ((TextView) view.findViewById(R.id.tv_nu)).setText("快递单号：" + message.getNu());
        ((TextView) view.findViewById(R.id.tv_status)).setText(message.getDescStatus());

        //AlertDialog设置可编辑文本框
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The status colour is green for 已成功, yellow for 待成功 and red for any other value.
        // getDescStatus must not return null, because equals is called on its result.
        if (message.getDescStatus().equals("已成功")) ((TextView) view.findViewById(R.id.tv_status)).setTextColor(
            ContextCompat.getColor(mContext, R.color.greencolor));
        else if (message.getDescStatus().equals("待成功")) ((TextView) view.findViewById(R.id.tv_status)).setTextColor(
            ContextCompat.getColor(mContext, R.color.yellowcolor));
        else
            ((TextView) view.findViewById(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.red));

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // hide keeps the dialog instance, so it can be shown again without being rebuilt.
                alertDialog.hide();
            }
        });

        setCanceledOnTouchOutside(true);//点击外部区域隐藏
        setCancelable(true);//返回键有效
        setDimAmount(0.3f);//弹窗背景浅黑
    }
}
