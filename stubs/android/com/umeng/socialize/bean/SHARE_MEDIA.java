// Stand-in for Umeng SHARE_MEDIA (platforms the app names).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
