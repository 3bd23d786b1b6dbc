/*
 * Fills each row of the message list from one Message.DatasBean: the phone, an optional number, a
 * status text colored by its value and the creation time. It also registers the more icon so that
 * taps on it reach the item child click listener.
 */
package com.qy13.express.ui.message;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Message;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<Message.DatasBean,BaseViewHolder> {
    public MessageListAdapter(int layoutResId, @Nullable List<Message.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.DatasBean item) {
        helper.setText(R.id.tv_phone,item.getPhone());

        // Cleared first because rows are recycled; without this, a row with no number would show
        // the previous item's number.
        helper.setText(R.id.tv_num,"");
        if(!StringUtils.isEmpty(item.getNum())){
            helper.setText(R.id.tv_num,"编号"+item.getNum());
        }
        // Clicks on this icon go to the fragment's child-click listener, which opens the
        // three-action menu.
        helper.addOnClickListener(R.id.iv_more);
        helper.setText(R.id.tv_status,item.getDescStatus());
        // The status text must match exactly: "已成功" gives green, "待成功" gives yellow, and any other
        // text gives red.
        if(item.getDescStatus().equals("已成功")){
            ((TextView)helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext,R.color.greencolor));
        }else if(item.getDescStatus().equals("待成功")){
            ((TextView)helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext,R.color.yellowcolor));
        }else{
            ((TextView)helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
        helper.setText(R.id.tv_date,item.getCreateTime());

    }
}
