/*
 * Read-only update payload made of the release notes text, isforce as an int and the package url.
 */
package com.qy13.express.bean;

/**
 * 版本更新信息
 */
public class UpdateInfo {
    private String versioninfo;
    private int isforce;
    private String url;

    public String getVersioninfo() {
        return versioninfo;
    }

    public int getIsforce() {
        return isforce;
    }

    public String getUrl() {
        return url;
    }
}
