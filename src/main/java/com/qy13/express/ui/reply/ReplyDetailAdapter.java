/*
 * Lays out a reply thread as two kinds of rows chosen by each entry's type. getItemViewType
 * returns that type, and onCreateDefViewHolder turns type 1 into the left layout. Other types go
 * to the base class, which inflates the right layout passed to super, and convert fills the
 * matching fields.
 */
package com.qy13.express.ui.reply;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Reply;

import java.util.List;

public class ReplyDetailAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {
    /**
     * Message ID of the record being viewed; a type 0 entry whose mid equals it gets red text, and
     * other type 0 entries get white text.
     */
    String curMsgID;
    int mLayoutLeftResId;

    public ReplyDetailAdapter(int layoutLeftResId, int layoutRightResId, @Nullable List<Reply> data, String msgid) {
        super(layoutRightResId, data);
        this.mLayoutLeftResId = layoutLeftResId;
          curMsgID=msgid;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Reply r) {
        // Type 0 rows come from the right layout and fill its to fields; type 1 rows come from the
        // left layout and fill its from fields.
        if (r.getType() == 0) {
            baseViewHolder.setText(R.id.tv_replyinfo_to_date, r.getCreateTime());
            baseViewHolder.setText(R.id.tv_replyinfo_to, r.getContent());
            // Text colour is set in both branches because a recycled view keeps the colour from
            // its last use.
            if(!TextUtils.isEmpty(r.getMid())&&r.getMid().equals(curMsgID))
            ((TextView)baseViewHolder.getView(R.id.tv_replyinfo_to)).setTextColor(ContextCompat.getColor(mContext, R.color.red));
            else ((TextView)baseViewHolder.getView(R.id.tv_replyinfo_to)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            baseViewHolder.setText(R.id.tv_replyinfo_from_date, r.getCreateTime());
            baseViewHolder.setText(R.id.tv_replyinfo_from, r.getContent());
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BaseViewHolder(getItemView(this.mLayoutLeftResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return this.getData().get(position).getType();
    }


}
