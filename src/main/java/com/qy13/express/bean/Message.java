/*
 * One page of SMS records. total counts all records while items holds only the current page, so
 * items.size() can be smaller than total. Each record carries the recipient phone and number, the
 * content and signature, any reply text, and pickup state.
 */
package com.qy13.express.bean;

import java.util.List;

/**
 * 短信记录分页
 */
public class Message {
    private int total;
    private List<DatasBean> items;

    public int getTotal() {
        return total;
    }

    public List<DatasBean> getItems() {
        return items;
    }

    /**
     * Only operStatus, pickupMethod, pickupTime and nuinfo have setters, so they are the only
     * fields code can change on a loaded record.
     */
    public static class DatasBean {
        private String id;
        private String createTime;
        private String phone;
        private String num;
        private String descStatus;
        private String content;
        private String nu;
        private String signName;
        private String replyContent;
        /** 1 未取件 */
        private int operStatus;
        /** 1 快速取件 2 拍照取件 3 用户自取 */
        private int pickupMethod;
        private String pickupTime;
        private String nuinfo;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getNum() {
            return num;
        }

        public String getDescStatus() {
            return descStatus;
        }

        public String getContent() {
            return content;
        }

        public String getNu() {
            return nu;
        }

        public String getSignName() {
            return signName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public int getOperStatus() {
            return operStatus;
        }

        /**
         * Changes the record in place, so any list holding this object sees the new value without
         * a reload.
         */
        public void setOperStatus(int operStatus) {
            this.operStatus = operStatus;
        }

        public int getPickupMethod() {
            return pickupMethod;
        }

        /**
         * Stores whatever value it is given; nothing here checks that it falls in the listed
         * range.
         */
        public void setPickupMethod(int pickupMethod) {
            this.pickupMethod = pickupMethod;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public void setPickupTime(String pickupTime) {
            this.pickupTime = pickupTime;
        }

        public String getNuinfo() {
            return nuinfo;
        }

        public void setNuinfo(String nuinfo) {
            this.nuinfo = nuinfo;
        }
    }
}
