/*
 * Fills each coupon order row: it hides the image, then writes the title, the status name, the
 * gift fee rounded to two decimals, the paid price, the order number and the creation time.
 */
package com.qy13.express.ui.order;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.CouponOrder;

import java.util.List;

public class CouponOrderListAdapter extends BaseQuickAdapter<CouponOrder, BaseViewHolder> {

    public CouponOrderListAdapter(int layoutResId, @Nullable List<CouponOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponOrder item) {
        helper.getView(R.id.articleiv).setVisibility(View.GONE);
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tv_coupon, item.getStatusName());
        // With %.2f a gift fee of 3.5 shows as 返：￥3.50. The format uses the default locale, so the
        // decimal mark may differ.
        helper.setText(R.id.tv_giftfee, "返：￥" + String.format("%.2f", item.getGiftFee()));
        helper.setText(R.id.tv_currPrice, item.getPayPrice());
        helper.setText(R.id.tvPrice, "订单号：" + item.getTradeId());
        helper.setText(R.id.tvVolume, "下单时间：" + item.getCreateTime());
    }
}
