/*
 * Binds one template per row: its title, the sign name and content with the first "#1#" drawn as
 * an image, the status in red or the main color, and the count of stored numbers. Each bind
 * queries its own PhoneService for that count and writes it back into the bean. TmplActivity
 * relies on that count when it allows deletion and the number actions. The edit, delete and more
 * views are registered as child click targets.
 */
package com.qy13.express.ui.tmpl;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.ui.sendmsg.PhoneService;

import java.util.List;

public class TmplAdapter extends BaseQuickAdapter<Tmpl.DatasBean, BaseViewHolder> {

    /**
     * A separate instance created here rather than injected, and queried once per bound row.
     */
    PhoneService mPhoneService=new PhoneService();
    public TmplAdapter(int layoutResId, @Nullable List<Tmpl.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tmpl.DatasBean item) {

        helper.setText(R.id.tmpl_title, item.getName());
        // Example: sign "A" and content "Hi #1#" give "【A】Hi #1#".
        String content = "【"+item.getSignName()+"】" + item.getContent();
        if (content.contains("#1#")) {
            ImageSpan span = new ImageSpan(mContext, R.mipmap.bianhao);
            SpannableString ss = new SpannableString(content);
            // Only the first "#1#" becomes an image; in the example it starts at index 6, so the
            // span covers 6 to 9.
            ss.setSpan(span, content.indexOf("#1#"), content.indexOf("#1#") + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tmpl_content, ss);
        } else {
            helper.setText(R.id.tmpl_content, content);
        }
        // The count comes from the service on every bind, so it follows changes made elsewhere the
        // next time the row is redrawn.
        int savecount=mPhoneService.getPhonesByTmplID(""+item.getId()).size();
        // TmplActivity reads this value in getSaveCount, so it is only as current as the row's
        // last bind.
        item.setSaveCount(savecount);
        helper.setText(R.id.tv_save_count,"已存"+savecount+"条");
        helper.setText(R.id.tmpl_status, "(" + item.getStatusName() + ")");
        helper.addOnClickListener(R.id.tv_tmpl_edit).addOnClickListener(R.id.tv_tmpl_del).addOnClickListener(R.id.iv_itemtmpl_more);
        // The color is set on both branches because recycled row views keep the color from their
        // previous row.
        if (item.getStatusName().equals("不可用")) {
            ((TextView) helper.getView(R.id.tmpl_status)).setTextColor(Color.RED);
        } else {
            ((TextView) helper.getView(R.id.tmpl_status)).setTextColor(helper.getView(R.id.tmpl_status).getResources().getColor(R.color.maincolor));
        }
    }

}
