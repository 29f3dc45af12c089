package com.melvavex.utils;

/**
 * 提供全局事件变量
 */
public interface EventConf {
    /**
     * Each value names one event, so values must stay distinct; a duplicate would make two events
     * indistinguishable.
     */
    int CHECK_FRAGMENT = 1;     //选择主页，显示运动Fragment
    int CHECK_RANKLIST = 2;     //选择排行榜
    int TOKEN_INVALID = 3;   //token过期、失效
    int SIGNIN = 4;   //成功登录。
    int USER_CHANGE = 5;   //user信息更新。
    int REQUEST_USER_INFO = 6;   //利用token获取用户信息
    int GET_PROFIT = 7;   //更新个人信息（USER类）
    int CALL_PHONE = 8;   //拨打电话(客服)
    int DELETE_DEVICE_SUCESS = 9;  //解绑设备成功
    /**
     * Values 10 through 15 are unused.
     */
    int CONNECT_DEVICE_CHANGE = 16;  //设备连接状态变动
    int CHECK_DEVICE = 17;   //选择设备tab
    int CHANGE_NAME = 18;   //修改用户名字
}
