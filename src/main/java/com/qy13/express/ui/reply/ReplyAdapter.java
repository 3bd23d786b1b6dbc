/*
 * Binds one reply record per row: phone, a numbered label, creation time and reply text, plus an
 * unread marker. The delete icon is registered as a child click target, so its taps go to the
 * activity's item-child listener instead of the row click.
 */
package com.qy13.express.ui.reply;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Reply;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    public ReplyAdapter(int layoutResId, @Nullable List<Reply> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Reply item) {
        baseViewHolder.setText(R.id.tv_phone, item.getPhone());
        baseViewHolder.addOnClickListener(R.id.iv_delete);
        baseViewHolder.setText(R.id.tv_num,"编号"+item.getNum());
        baseViewHolder.setText(R.id.tv_date,item.getCreateTime());
        baseViewHolder.setText(R.id.tv_content,item.getReplycontent());

        // The marker is visible only for status 0; INVISIBLE keeps its space so that rows stay
        // aligned.
        if (item.getStatus()==0){
            baseViewHolder.getView(R.id.iv_status).setVisibility(View.VISIBLE);
        }else baseViewHolder.getView(R.id.iv_status).setVisibility(View.INVISIBLE);
    }
}
