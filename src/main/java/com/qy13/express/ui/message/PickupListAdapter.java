/*
 * Fills one pickup-list row per message record: send time, label with phone, number, an optional
 * tracking number line and an optional reply line, then a status block chosen by operStatus.
 * Status 1 shows the row as not picked up and offers quick and photo pickup. Any other value shows
 * it as picked up, with the cancel button, the pickup time and, for pickup methods 1 to 3, a
 * method label. Taps on the four action views go to the item-child click listener that the hosting
 * fragment sets.
 */
package com.qy13.express.ui.message;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Message;

import java.util.List;

/**
 * 绑定ItemView 类
 */

public class PickupListAdapter extends BaseQuickAdapter<Message.DatasBean, BaseViewHolder> {
    public PickupListAdapter(int layoutResId, @Nullable List<Message.DatasBean> data) {
        // The list becomes the adapter's backing data; it may be null.
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Message.DatasBean item) {


        helper.setText(R.id.tv_sendtime, "发送:" + item.getCreateTime());
        helper.setText(R.id.tv_phone, item.getSignName() + ":" + item.getPhone());
        helper.setText(R.id.tv_num, "编号:" + item.getNum());

        // Each optional line sets its visibility on both branches because row views are reused,
        // and a line left visible for an earlier record would otherwise show its stale text.
        if(!StringUtils.isEmpty(item.getNu())){
            helper.getView(R.id.ll_nu).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nu, item.getNu());
        }else{
            helper.getView(R.id.ll_nu).setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(item.getReplyContent())){
            helper.getView(R.id.ll_replycontent).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_replycontent, item.getReplyContent());
        }else{
            helper.getView(R.id.ll_replycontent).setVisibility(View.GONE);
        }

        // Status 1 means not picked up; the pickup time is cleared, so a reused row does not keep
        // the previous record's time.
        if (item.getOperStatus() == 1) {
            helper.getView(R.id.btn_cancel).setVisibility(View.GONE);
            helper.setText(R.id.tv_picktime, "");
            helper.setText(R.id.tv_status, "未取件");
            helper.getView(R.id.btn_quick_pickup).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_camera_pickup).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pickmethod).setVisibility(View.GONE);
            helper.getView(R.id.tv_pickpic).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.graycolor));
        } else {
            helper.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_picktime, "取件:" + item.getPickupTime());
            helper.setText(R.id.tv_status, "已取件");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.greencolor));

            helper.getView(R.id.btn_quick_pickup).setVisibility(View.GONE);
            helper.getView(R.id.btn_camera_pickup).setVisibility(View.GONE);
            // Only method 2, photo pickup, shows the picture link; methods 1 and 3 hide it with
            // INVISIBLE, which keeps its space in the layout.
            if(item.getPickupMethod()==2){
                ((TextView) helper.getView(R.id.tv_pickmethod)).setText("取件方式：拍照取件");
                helper.getView(R.id.tv_pickmethod).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_pickpic).setVisibility(View.VISIBLE);
            }else if(item.getPickupMethod()==1){

                ((TextView) helper.getView(R.id.tv_pickmethod)).setText("取件方式：快速取件");
                helper.getView(R.id.tv_pickmethod).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_pickpic).setVisibility(View.INVISIBLE);
            }else if(item.getPickupMethod()==3){
                ((TextView) helper.getView(R.id.tv_pickmethod)).setText("取件方式：用户自取");
                helper.getView(R.id.tv_pickmethod).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_pickpic).setVisibility(View.INVISIBLE);
            }

        }


        // Registering these ids makes the base adapter pass their clicks, with the row position,
        // to the fragment's OnItemChildClickListener.
        helper.addOnClickListener(R.id.btn_quick_pickup)
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.btn_camera_pickup)
                .addOnClickListener(R.id.tv_pickpic);

    }
}
