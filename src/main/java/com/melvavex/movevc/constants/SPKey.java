/*
 * Keys for saved preference values: login state, user, token, user id, phone, invitation code and
 * sign-in date. TOKEN matches the key TokenInterceptor reads.
 */
package com.melvavex.movevc.constants;

public interface SPKey {

    /**
     * 登录态
     ***/
    String LOGIN_STATE = "login_state";
    /**
     * 登录用户信息
     ***/
    String USER = "user";
    /**
     * token
     ***/
    String TOKEN = "token";

    /**用户id */
    String USERID = "userID";

    /**
     * 手机号
     ***/
    String PHONE = "phone";

    /**
     * 邀请码
     * ***/
    String INVIT_CODE = "invitCode";

    /**
     * 签到时间
     * ***/
    String SINGIN_DATE = "singindate";

}
