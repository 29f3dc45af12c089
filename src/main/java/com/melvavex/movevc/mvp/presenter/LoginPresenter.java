/*
 * Handles sign-in on top of the inherited SMS and image code checks. login sends the credentials
 * to the model, turns a successful response into a User and hands it to the view. saveUserInfo and
 * removeUserInfo keep that login in preferences and in the shared UserInfo object, so the view is
 * expected to pass the received User to saveUserInfo. removeUserInfo clears the same keys except
 * login_state and leaves the in-memory UserInfo untouched.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.EntityTransformation;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.bean.UserInfo;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.ILogin;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.TimeUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * 登录界面的主持器
 */

public class LoginPresenter extends CheckCodePresenter<ILogin.IView, ILogin.IModel> implements ILogin.IPresenter {

    public LoginPresenter(@NonNull ILogin.IView iView) {
        super(iView);
    }

    public LoginPresenter(@NonNull ILogin.IView iView, @NonNull ILogin.IModel iModel) {
        super(iView, iModel);
    }

    //  登陆功能
    @Override
    public void login(String phone, String smsCode, String invitCode) {
        // Phone, SMS code and invitation code go to the model as given; unlike the inherited code checks,
        // nothing is checked for empty here.
        getModel().login(phone,smsCode,invitCode)
                .subscribe(addSubscribe(new DisposableObserver<Response<User>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull Response<User> userResponse) {
                        // The code is parsed as an integer. Any code other than 200 reaches the
                        // view both as the response message and as the numeric error code.
                        if (Integer.parseInt(userResponse.getCode()) == 200) {
                            // The conversion takes the whole response, not only its data field.
                            User user = EntityTransformation.LoginInfoToUser(userResponse);
                            getView().showLoginInfo(user);
                        } else {
                            getView().showError(userResponse.getMessage(), Integer.parseInt(userResponse.getCode()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().showLoading(false);
                        getView().showError("登录失败",ViewErrorCode.RX_EXCTION);


                    }

                    @Override
                    public void onComplete() {
                       getView().showLoading(false);
                    }
                }));
    }

    //  保存登陆信息
    @Override
    public void saveUserInfo(User user ) {
        // Token, user id, phone, the user as JSON and the invitation code are all written. The
        // nested user info must be present, because its mobile number is read.
        String token = user.getX_Auth_Token();
        int  userId = user.getUserId();
        UserInfo.getUserIfo().setUserid(userId);

        PreferenceUtils.put("login_state", true);
        PreferenceUtils.put("token", token);
        PreferenceUtils.put("userID", userId);
        PreferenceUtils.put("phone",user.getUserInfo().getMobile());
        PreferenceUtils.put("user", JsonUtils.toJson(user));
        PreferenceUtils.put("invitCode",user.getInvitCode());
        //存入成功保存登陆状态
        UserInfo.getUserIfo().setUser_loginstate(true);
        //将签到日期存储
        if (user.getWhetherSignIn() == 1){
            PreferenceUtils.put("singindate", TimeUtils.getTime());
        }
    }

    //清除登陆信息
    @Override
    public void removeUserInfo() {
        PreferenceUtils.remove("token");
        PreferenceUtils.remove("user");
        PreferenceUtils.remove("userID");
        PreferenceUtils.remove("phone");
        PreferenceUtils.remove("singindate");
        PreferenceUtils.remove("invitCode");
    }
}
