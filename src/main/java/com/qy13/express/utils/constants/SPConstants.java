/*
 * Key names for stored preferences, with SPname naming the store itself. Changing a string value
 * leaves entries saved under the old string unreachable through the new key.
 */
package com.qy13.express.utils.constants;

/**
 * SP存储常量
 */
public interface SPConstants {
    /**
     * Names the preference store, not a key inside it.
     */
    String SPname = "config";
    String UMENF_DEVICEID = "umeng_deviceid";
    String PHONE = "phone";
    String PHONE_STATUS = "phone_status";
    String TMPL_ID = "tmpl_id";
    String TMPL_TYPE = "tmpl_type";
    String TMPL_STATUS = "tmpl_status";
    String TMPL_TITLE = "tmpl_title";
    String TMPL_CONTENT = "tmpl_content";
    String TMPL_SIGNNAME = "tmpl_signname";
    String chargeFee = "chargeFee";
    /**
     * 是否是第一次进入短信模块
     */
    String ISFIRSTENTER = "msg_first_enter";
    /**
     * 是否需要提醒网点
     */
    String enableInbound = "enableInbound";

    /**
     * 返回首页时更新界面需要重新加载数据
     */
    String needRefresh = "needRefresh";

    /**
     * 配置版本号
     */
    String Version = "version";

    /**
     * 是否禁止接收云推送消息
     */
    String disablePush = "disablePush";

    /**
     * 是否启用自动更新
     */
    String enableAutoupdate = "enableAutoupdate";

    /**
     * 历史地址
     */
    String CONTACTADDRESS = "contact_address";
    /**
     * Together with CONTACTADDRESS, these keys hold the history contact fields.
     */
    String CONTACTPHONE = "contact_phone";
    String CONTACTOR = "contactor";

    /**
     * 保存积分兑换返回的订单号
     */
    String orderNO = "orderNO";
    /**
     * 是否是第一次扫码分发
     */
    String ISFIRSTSCAN = "frist_scan";

    /*
    * 配置自定义前后缀
    * */
    String spinnerArea = "spinner_area";
    /**
     * Four keys for the custom prefix and suffix settings.
     */
    String spinnerDivider = "spinner_divider";
    String etNoOne = "et_no_one";
    String etNoTwo = "et_no_two";

}
