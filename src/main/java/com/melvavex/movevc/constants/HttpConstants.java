/*
 * Holds server addresses, web page URLs and server result codes. Every host passes through host,
 * and the derived URLs are built from those results when the interface is initialized.
 */
package com.melvavex.movevc.constants;

public interface HttpConstants {

    int LOGING_SUCESS = 200;
    /**
     * Int form of 401, the same value ErrorCode.Http.LOGIN_INVALID holds as a string.
     */
    int TOKEN_INVALID = 401;
    /** 服务器地址：系统属性 movevc.server 一并替换代码给出的每个主机，未设置时用给出的主机 */
    static String host(String given) {
        // Read once, at initialization, so setting the property later changes nothing. When it is
        // set, the app, API and web hosts all become that one value.
        return System.getProperty("movevc.server", given);
    }

    String BASE_URL = host("https://www.app-server.example");
    String API_URL = host("https://www.api-server.example");
    String AGGREMENT_URL = host("http://www.agreement-site.example") + "/aggrement.html";
    String IMGCODE_URL = API_URL + "/HBC/users/checkcode/img";
    String WEB_BASEURL = host("http://www.app-server.example");
    /**
     * Ends in #/, so WEB_ADDRESS pages are hash routes: WEB_URL + "bindPhone" gives
     * .../candy/index.html#/bindPhone.
     */
    String WEB_URL = WEB_BASEURL + "/candy/index.html#/";

    String SHARE_URL = WEB_BASEURL + "/candy/index.html#/getDiament";
    String USESTEP_URL = WEB_BASEURL + "/candy/index.html#/useStep";
    String SHOP_URL = WEB_BASEURL + "/candy/index.html#/mall";

    /** 字段值***********************/
    /**
     * 请求成功
     */
    String SUCESS = "200";

    /**
     * 参数为空
     */
    String PARAM_ISNULL = "0002";

    /**
     * 设备二维码为空
     */
    String SN_ISNULL = "1000";

    /**
     * 用户不存在
     */
    String USER_NON_EXISTENT = "0008";

    /**
     * 设备重复绑定
     */
    String DEVICE_REPEAT = "1001";

    /**
     * 根据SN查询设备信息失败，二维码格式错误或数据库不存
     */
    String SN_NON_EXISTENT = "1013";

    /**
     * Every entry is a fragment of WEB_URL. In DIAMONDSUM_URL the ?index=1 lies after the #, so
     * the page reads it and the server never receives it.
     */
    interface WEB_ADDRESS {
        String BINDPHONE_URL = WEB_URL + "bindPhone";
        /*今日钻石总量*/
        String TODAYDIAMONDSUM_URL = WEB_URL + "diamondSum";
        /*历史累计*/
        String DIAMONDSUM_URL = WEB_URL + "diamondSum?index=1";
        /*挖矿攻略*/
        String RAIDERS_URL = WEB_URL + "raiders";
        /*订单管理*/
        String ORDERLIST_URL = WEB_URL + "orderList";
        /*地址管理*/
        String ADDRESSMANAGER_URL = WEB_URL + "addressManager";
        /*分享记录*/
        String SHARERECORD_URL = WEB_URL + "shareRecord";
    }
}
