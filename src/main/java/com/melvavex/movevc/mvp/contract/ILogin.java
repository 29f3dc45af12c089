package com.melvavex.movevc.mvp.contract;

import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.User;

import io.reactivex.Observable;

/**
 * 登录相关接口
 */
public class ILogin {
    /**
     * Built on the code-check contract because login sends an SMS code along with the phone number
     * and an invitation code.
     */
    public interface IView extends ICheckCode.IView{
        void showLoginInfo(User user);
    }

    public interface IModel extends ICheckCode.IModel{
        Observable<Response<User>> login(String phone, String smsCode , String invitCode);
    }

    public interface IPresenter extends ICheckCode.IPresenter{
        void saveUserInfo(User user);
        void removeUserInfo();
        void login(String phone, String smsCode, String invitCode);
    }
}
