/*
 * Read-only coupon product. Prices use mixed types: zkFinalPrice is text, couponAmount and volume
 * are ints, and giftFee is a double, so any arithmetic needs conversions. It carries two links,
 * couponClickUrl and clickUrl, along with a picture url and a token.
 */
package com.qy13.express.bean;

/**
 * 淘宝客优惠券商品
 */
public class TbkCoupon {
    private String title;
    private String zkFinalPrice;
    private int couponAmount;
    private int volume;
    private double giftFee;
    private String pictUrl;
    private String couponClickUrl;
    private String clickUrl;
    private String token;

    public String getTitle() {
        return title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getVolume() {
        return volume;
    }

    public double getGiftFee() {
        return giftFee;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getToken() {
        return token;
    }
}
