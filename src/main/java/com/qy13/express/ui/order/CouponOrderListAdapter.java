package com.qy13.express.ui.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.bean.CouponOrder;

import java.util.List;

/**
 * Adapter for CouponOrder rows. data may be null, and layoutResId is the row layout used for every
 * item.
 */
public class CouponOrderListAdapter extends BaseQuickAdapter<CouponOrder, BaseViewHolder> {

    public CouponOrderListAdapter(int layoutResId, @Nullable List<CouponOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponOrder item) {

    }
}
