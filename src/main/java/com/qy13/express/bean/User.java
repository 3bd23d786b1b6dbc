/*
 * Read-only user record. Serializable lets it travel in intents and bundles, and UserAccountUtil
 * stores it as JSON. Unlike balance, which is a text number, wallet is an int, so a value of 250
 * means 2.50 yuan.
 */
package com.qy13.express.bean;

import java.io.Serializable;

/**
 * 用户（登录、注册、绑定微信与徒弟列表共用）
 */
public class User implements Serializable {
    private int id;
    private String phone;
    private String nickname;
    private String avatar;
    /** 余额，单位千分之一元 */
    private String balance;
    /** 今日免费条数，负数不显示 */
    private int giftCount;
    /** 钱包，单位分 */
    private int wallet;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getWallet() {
        return wallet;
    }

    public String getCreateTime() {
        return createTime;
    }
}
