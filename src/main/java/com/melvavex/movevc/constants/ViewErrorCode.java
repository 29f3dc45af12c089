/*
 * Integer error codes in three groups: general failures, device network results that mirror
 * ErrorCode.Http by name, and Bluetooth results equal to ErrorCode.Bluetooth.
 */
package com.melvavex.movevc.constants;

public interface ViewErrorCode {

    /**没有访问权限*/
    int NO_PERMISSION = 1;

    /**未登录*/
    int NO_LOGIN = 2;

    /**未知异常*/
    int RX_EXCTION = 3;

    /**
     * Numbers never collide across groups (1 to 3, 4 to 7, 8 to 9, 16 to 19, 20 to 24), so one int
     * identifies its group.
     */
    interface DeviceNetWorkError{

        /**请求成功*/
        int SUCESS = 19;

        /**参数为空*/
        int PARAM_ISNULL = 17;

        /**用户不存在*/
        int USER_NON_EXISTENT = 16;

        /**设备二维码为空*/
        int SN_ISNULL = 8;

        /**二维码格式错误或数据库不存在*/
        int SN_NON_EXISTENT = 18;

        /**设备重复绑定*/
        int DEVICE_REPEAT = 9;

    }

    interface BluetoothError {

        int SEARCH_SUCESS = 20;
        int SEARCH_DELAY = 21;
        int CONNECT_SUCESS = 22;
        int CONNECT_DELAY = 23;
        int DISCONNECT = 24;
        int DEVICE_NO_SUPPORT = 4;
        int DEVICE_NO_OPEN = 5;
        int DEVICE_NO_FREE = 6;
        int NO_DEVICE = 7;
    }
}
