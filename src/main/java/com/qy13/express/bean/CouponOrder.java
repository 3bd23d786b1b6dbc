/*
 * Read-only coupon order with a title, trade id, paid price as text, gift fee as a double,
 * creation time and status name. It has no setters, so values come only from whatever fills the
 * fields directly.
 */
package com.qy13.express.bean;

/**
 * 优惠券订单
 */
public class CouponOrder {
    private String title;
    private String tradeId;
    private String payPrice;
    private double giftFee;
    private String createTime;
    private String statusName;

    public String getTitle() {
        return title;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public double getGiftFee() {
        return giftFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
