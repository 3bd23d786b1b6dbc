/*
 * Server base addresses, one error message string and the relative endpoint paths used as request
 * targets, mostly by the @POST annotations of ApiServer. Paths without a leading slash resolve
 * under a base URL's path, and paths with one resolve from the host root: against
 * REQUEST_BASE_URL, "api/user/logout" becomes /express/api/user/logout while "/api/order/alipay"
 * becomes /api/order/alipay.
 */
package com.qy13.express.utils.constants;

/**
 * 服务接口url
 */
public interface IPConstants {

    // base request url
    String REQUEST_BASE_URL = "https://api.example:8180/express/";
    /**
     * Same host as REQUEST_BASE_URL but without an explicit port.
     */
    String REQUEST_WEB_URL = "https://api.example/express/";

    /**
     * Has no trailing slash, unlike the two base URLs above, so a path appended by plain
     * concatenation must bring its own leading slash.
     */
    String BASE_URL_FILES = "http://203.0.113.10:8280";

    // base response params
    String ERR_MSG = "无效登录状态";

    /**
     * WXAUTH and AUTH have no api/ segment, so they sit directly under a base URL's path.
     */
    String WXAUTH = "wxauth";
    String REGIST = "api/user/register";
    String AUTH = "auth";//登录
    String LOGOUT = "api/user/logout";
    String GET_CODE = "api/user/gettelcode";
    String BIND = "api/user/bindwechat";
    /**
     * Both payment paths start with a slash, unlike PAY below, so they resolve from the host root
     * rather than under a base path.
     */
    String ALIPAY = "/api/order/alipay";
    String WXPAY = "/api/order/wxpay";
    String FORGET_PSW = "api/user/resetpwd";
    String CHANGE_PSW = "api/user/changepwd";
    String HOME_DATA = "api/message/index";//首页数据
    String PAY = "api/order/pay";
    String MESSAGE_SEND = "api/message/send";
    String MESSAGE_LIST = "api/message/list";
    String PICKUP = "api/message/pickup";
    String TMPL_DEL = "api/tmpl/del";
    String TMPL_EDIT = "api/tmpl/edit";
    String TMPL_LIST = "api/tmpl/list";
    String TMPL_SIGN = "api/tmpl/signlist";
    String CHECK_TMPL = "api/tmpl/check";
    String FEEDBACK = "api/user/postfeedback";
    String UPDATE = "/api/common/getversion";
    String SPREAD_LIST = "api/user/spreadlist";
    String USER_WITHDRAW = "api/user/postwithdraw";
    String VERSION_UPDATE = "api/common/checkversion";
    String TBK_COUPONLIST = "api/tbk/list";
    String TBK_COUPONORDER_LIST = "api/tbk/couponorderlist";
    String TBK_TPWD = "api/tbk/gettoken";
    String TBK_MATERIALS = "api/tbk/getmaterials";
    String REPLY_LIST = "api/message/replylist";
    String REPLY_DETAIL = "api/message/replydetail";
    /**
     * USEREPLY names the same endpoint with a leading slash, so the two resolve to different URLs
     * against a base that has a path.
     */
    String REPLY = "api/message/reply";
    String REPLY_DEL = "api/message/delreply";
    String REPLY_READALL = "api/message/readall";
    String DO_RESEND = "api/message/resend";
    String UPLOAD_DELIVERY = "api/message/uploaddelivery";

    // 图库
    String PIC_LIST = "/courier/api/common/picList.action";
    /**
     * The gallery paths carry a /courier prefix and an .action suffix, a different scheme from the
     * api/ paths.
     */
    String UPLOAD_PICS = "/courier/api/common/uploadpics.action";

    /**
     * 计算充值赠送金额
     */
    String CALC_GIFTFEE = "/api/order/calcchargegiftfee";
    /**
     * 保存模板语音
     */
    String SAVE_VOICE = "/api/tmpl/savevoice";
    /**
     * 日志上传
     */
    String LOGUPLOAD = "/api/common/uploadlog";
    /**
     * 推广动态
     */
    String TRENDS_LIST = "/api/common/activitylist";
    /**
     * 通知
     */
    String NOTIFICATION = "/api/user/notificationlist";
    /**
     * 特殊号码列表
     */
    String SPECIALPHONE_LIST = "/api/common/specialphonelist";
    /**
     * 删除特殊号码
     */
    String DEL_SPECIALPHONE = "/api/common/delspecialphone";
    /**
     * 充值记录
     */
    String CHARGE_RECORD = "/api/order/recordlist";
    String DO_SHARE_ACTIVITY = "/api/user/doshareactivity";
    /*
    * 修改特殊号码
    * */
    String POST_SPECIALPHONE = "/api/common/postspecialphone";
    /**
     * 积分商城订单
     */
    String GOODS_ORDERLIST = "/api/goods/orderlist";
    String GOODS_PAY = "/api/goods/pay";
    /**
     * 分享
     */
    String DO_SHARE = "/api/order/doshare";
    /**
     * 检查快递公司
     */
    String DELIVERY_CHECK = "/api/common/getdeliveryinfo";
    /**
     * 获取积分商品详情
     */
    String GOODS_INFO = "/api/goods/info";
    /**
     * 获取积分商品列表
     */
    String GOODS_LIST = "/api/goods/list";
    /**
     * h5
     */
    String FEE_DESC = "/mobile/home/desc";
    /**
     * Page paths under /mobile/home rather than /api.
     */
    String HELP = "/mobile/home/help";
    String USER_DEAL = "/mobile/home/tip";
    String CONTACT = "/mobile/home/contact";
    String QUESTION = "/mobile/home/question";
    /**
     * 通话成功保存
     */
    String CALL_SUCCESS = "/api/message/callsuccess";
    String PRE_CALL = "/api/message/precall";
    /**
     * 快速回复
     */
    String USEREPLY = "/api/message/reply";
    /**
     * 通话结束后保存
     */
    String AFTERCALLING = "/api/message/aftercalling";
    String FIND_PSW_CODE = "/api/user/getfindpwdtelcode";
    String COUPON_LIST = "/api/order/coupon";
    String SCAN_LOGIN = "/api/user/scanlogin";
}
