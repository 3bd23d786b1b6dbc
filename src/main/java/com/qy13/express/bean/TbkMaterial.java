/*
 * Read-only coupon category holding an int mid and its display name mname.
 */
package com.qy13.express.bean;

/**
 * 淘宝客物料（优惠券分类）
 */
public class TbkMaterial {
    private int mid;
    private String mname;

    public int getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }
}
