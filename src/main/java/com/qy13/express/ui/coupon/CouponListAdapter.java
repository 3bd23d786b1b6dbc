/*
 * Fills one coupon row per TbkCoupon with the title, the struck-through final price, the price
 * after the coupon, monthly sales, the commission, the coupon amount and an image loaded by Glide.
 */
package com.qy13.express.ui.coupon;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.TbkCoupon;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<TbkCoupon, BaseViewHolder> {


    public CouponListAdapter(int layoutResId, @Nullable List<TbkCoupon> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbkCoupon item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // setFlags replaces all paint flags with strike-through alone.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.setText("现价 " + item.getZkFinalPrice());
        // The price after the coupon is the parsed final price minus the coupon amount, so "25.90"
        // minus 5 gives 20.90. A non-numeric price string throws NumberFormatException.
        helper.setText(R.id.tv_currPrice, String.format("%.2f", (Float.parseFloat(item.getZkFinalPrice()) - item.getCouponAmount())));
        helper.setText(R.id.tvVolume, "月销 " + item.getVolume());
        helper.setText(R.id.tv_giftfee, "赚： " + String.format("%.2f", item.getGiftFee()));
        // INVISIBLE keeps the commission's space in the row, so rows with and without a commission
        // line up.
        if (item.getGiftFee() <= 0) {
            helper.getView(R.id.tv_giftfee).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_giftfee).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_coupon, "领" + item.getCouponAmount() + "元券");
        ImageView articleiv = (ImageView) helper.getView(R.id.articleiv);
        Glide.with(mContext)
                .load(item.getPictUrl().contains("http") ? item.getPictUrl() : "http:" + item.getPictUrl()
                ).into(articleiv);
    }
}
