/*
 * One entry in a customer reply thread, either sent or received as type shows, with the phone,
 * num, text in content or replycontent, and read state. Only createTime, status, content and type
 * have setters.
 */
package com.qy13.express.bean;

/**
 * 客户回复；type 0 为快递员发出，1 为客户发来
 */
public class Reply {
    private String mid;
    private String createTime;
    private String phone;
    private String num;
    /** 0 未读 */
    private int status;
    private String replycontent;
    private String content;
    /**
     * Defaults to 0, so a reply with no type reads as sent by the courier, just as a missing
     * status reads as unread.
     */
    private int type;

    public String getMid() {
        return mid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
