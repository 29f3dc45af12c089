/*
 * Extra keys for Android Intents that carry the login flag, device data and list items, a web page
 * URL and a device code.
 */
package com.melvavex.movevc.constants;

public interface IntentKey {
    String LS_DEVICE_INFO = "LsDeviceInfo";
    String DeviceKey = "deviceKey";

    /**
     * 是否已登录
     ***/
    String ISLOGIN = "islogin";

    String SEARCH_DEVICE_STATUS = "search_device_status";

    String DEVICE_LIST_ITEM = "device_list_item";

    /** 网页地址URL **/
    String WEB_URL = "web_url";
    /** 设备二维码 **/
    String SN = "sn";
}
