/*
 * Groups status codes: Bluetooth outcome numbers with the same values as
 * ViewErrorCode.BluetoothError, and server result codes held as strings.
 */
package com.melvavex.movevc.constants;

public class ErrorCode {

    /**
     * Package-private, so only classes in this package can read these values.
     */
    interface Bluetooth{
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

    /**
     * Compared as strings, so leading zeros count: "0002" does not equal "2".
     */
    public interface Http{

        /**请求成功*/
        String SUCESS = "200";

        /**参数为空*/
        String PARAM_ISNULL = "0002";

        /**设备二维码为空*/
        String SN_ISNULL = "1000";

        /**用户不存在*/
        String USER_NON_EXISTENT = "0008";

        /**token无效*/
        String LOGIN_INVALID = "401";

        /**二维码格式错误或数据库不存在*/
        String SN_NON_EXISTENT = "1013";

        /**设备重复绑定*/
        String DEVICE_REPEAT = "1001";

    }
}
