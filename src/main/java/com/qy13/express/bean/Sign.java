/*
 * Signature group in which key labels the group and items holds its signatures. Each signature has
 * an id, name, quick check code and an int isHot flag.
 */
package com.qy13.express.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名列表；key 为客户端分组标签
 */
public class Sign {
    private String key;
    /**
     * Starts as an empty list, so getItems returns a non-null list unless setItems is given null
     * or the field is overwritten with null.
     */
    private List<DatasBean> items = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DatasBean> getItems() {
        return items;
    }

    public void setItems(List<DatasBean> items) {
        this.items = items;
    }

    public static class DatasBean {
        private int id;
        private String name;
        private String quickCheckCode;
        private int isHot;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getQuickCheckCode() {
            return quickCheckCode;
        }

        public int getIsHot() {
            return isHot;
        }
    }
}
