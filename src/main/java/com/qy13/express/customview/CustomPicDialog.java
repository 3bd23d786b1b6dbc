/*
 * Displays the image at imgUrl in a dialog, loaded by Glide into the inflated ImageView. setImgUrl
 * must be called before setDialogDetails, which reads the URL once. The close button dismisses the
 * dialog, and tapping outside it or pressing back also cancels it.
 */
package com.qy13.express.customview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.necer.ndialog.NDialog;
import com.qy13.express.R;

public class CustomPicDialog extends NDialog {
    Button mBtnClose;
    String imgUrl;

    public CustomPicDialog(Context context) {
        super(context);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override protected void setDialogDetails(Context context, final AlertDialog alertDialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_pic, null);
        alertDialog.setContentView(view);
        mBtnClose = view.findViewById(R.id.btn_close);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        // Glide.with(mContext) ties the load to that context's lifecycle, so the request stops if
        // the host goes away.
        Glide.with(mContext).load(imgUrl).into(ivPic);
        //AlertDialog设置可编辑文本框
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // dismiss, unlike the hide used by the other dialogs, releases the dialog together
                // with its image view when it is closed.
                alertDialog.dismiss();
            }
        });

        setCanceledOnTouchOutside(true);//点击外部区域隐藏
        setCancelable(true);//返回键有效
        setDimAmount(0.3f);//弹窗背景浅黑
    }
}
