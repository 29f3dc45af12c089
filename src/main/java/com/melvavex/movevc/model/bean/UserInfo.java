/*
 * Keeps process-wide login state (a user id, a logged-in flag and the current User) in one static
 * instance that getUserIfo() returns.
 */
package com.melvavex.movevc.model.bean;

import com.melvavex.movevc.model.entity.User;

public class UserInfo {
    private int userid;
    //未登录
    private boolean User_loginstate;
    /**
     * Created when the class loads; getUserIfo returns this same object on every call. The public
     * constructor can still make separate instances that do not share its state.
     */
    private static UserInfo userInfo = new UserInfo();

    private User mUser;


    public UserInfo() {
    }


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public static UserInfo getUserIfo() {
        return userInfo;
    }

    public boolean isUser_loginstate() {
        return User_loginstate;
    }

    public void setUser_loginstate(boolean user_loginstate) {
        User_loginstate = user_loginstate;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
