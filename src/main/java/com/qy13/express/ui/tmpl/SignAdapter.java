/*
 * Renders each Sign as a row with its key as a heading and its items as tags in a flow layout.
 * Tapping a tag posts a SelectSignEvent carrying that item's name and id on the default EventBus
 * and finishes the hosting activity, so the choice reaches whatever subscribes to that event.
 */
package com.qy13.express.ui.tmpl;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Sign;
import com.qy13.express.event.SelectSignEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignAdapter extends BaseQuickAdapter<Sign, BaseViewHolder> {

    public SignAdapter( int layoutResId, @Nullable List<Sign> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Sign item) {
        helper.setText(R.id.tv_tag,item.getKey());
        // Final so the anonymous TagAdapter can pass it as the inflate parent.
        final TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.tfl_tag);
        // A new TagAdapter is set on each bind because recycled row views still hold the previous
        // Sign's items.
        flowLayout.setAdapter(new TagAdapter<Sign.DatasBean>(item.getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, Sign.DatasBean datasBean) {
                if (datasBean == null) {
                    return null;
                }
                TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_flowlayout, flowLayout, false);
                v.setText(datasBean.getName());
                return v;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes item.getItems(), the same list given to the TagAdapter, so the
                // tapped tag maps to its own item.
                EventBus.getDefault().post(new SelectSignEvent(item.getItems().get(position).getName(),item.getItems().get(position).getId()));
                ((Activity) parent.getContext()).finish();
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }
}
