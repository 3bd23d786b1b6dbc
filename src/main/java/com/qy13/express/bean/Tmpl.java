/*
 * Template list whose entries hold name, content, signature, type, review status and saveCount.
 * getLen works out from the content and signature lengths whether each number counts as one
 * message or two.
 */
package com.qy13.express.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 短信模板列表
 */
public class Tmpl {
    private List<DatasBean> items;

    public List<DatasBean> getItems() {
        return items;
    }

    public static class DatasBean {
        private int id;
        private String name;
        private String content;
        private String signName;
        private int signID;
        private int type;
        /** 2 为审核通过可用 */
        private int status;
        private String statusName;
        /** 本地保存的号码数 */
        private int saveCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public int getSignID() {
            return signID;
        }

        public void setSignID(int signID) {
            this.signID = signID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getSaveCount() {
            return saveCount;
        }

        public void setSaveCount(int saveCount) {
            this.saveCount = saveCount;
        }

        /**
         * 每个号码按几条计费，规则同模板编辑页的计费提示
         */
        public int getLen() {
            // An empty signature counts as 3 characters; otherwise it counts as its length plus 2.
            int signLen = TextUtils.isEmpty(signName) ? 3 : signName.length() + 2;
            // Empty content always counts as one message, whatever the signature is.
            if (TextUtils.isEmpty(content)) {
                return 1;
            }
            // With "#1#" the limit is 70 - signLen + 3 - 9, which is 64 - signLen; without it the
            // limit is 70 - signLen. Example: signName "ABCD" gives signLen 6, so the limits are
            // 58 and 64, and plain content of 65 characters returns 2. The result is never above
            // 2.
            int limit = content.contains("#1#") ? 70 - signLen + 3 - 9 : 70 - signLen;
            return content.length() > limit ? 2 : 1;
        }
    }
}
