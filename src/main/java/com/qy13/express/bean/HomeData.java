/*
 * Read-only home screen payload made of four int counters, a User and a list of banners. Missing
 * counters read 0, while user and banners stay null, so callers must check those two.
 */
package com.qy13.express.bean;

import java.util.List;

/**
 * 首页数据：今日发送、未取件、失败、未读回复、最新用户信息与广告图
 */
public class HomeData {
    private int sendAll;
    private int unPickup;
    private int sendFailed;
    private int unReadReply;
    private User user;
    private List<BannerBean> banners;

    public int getSendAll() {
        return sendAll;
    }

    public int getUnPickup() {
        return unPickup;
    }

    public int getSendFailed() {
        return sendFailed;
    }

    public int getUnReadReply() {
        return unReadReply;
    }

    public User getUser() {
        return user;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    /**
     * One banner with an image address, link url and title, all as text and any of them possibly
     * null.
     */
    public static class BannerBean {
        private String img;
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
