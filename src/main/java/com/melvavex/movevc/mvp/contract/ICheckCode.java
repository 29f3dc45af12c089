/*
 * Defines the MVP contract for checking image and SMS verification codes. The presenter takes a
 * phone number and a code, the model answers each check or request with a Boolean stream, and the
 * view receives the outcome as a plain flag.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

import io.reactivex.Observable;

/**
 * 校验验证码
 */
public interface ICheckCode {
    interface IView extends IBase.IView{
        /**
         * Each view callback gets only a success flag, with no message or code attached.
         */
        void showCheckImgVerificationCode(boolean isVaild);
        void showcheckMsgCodeResult(boolean isVaild);
        void showRequestMsgCode(boolean isSend);
    }
    interface IModel extends IBase.IModel{
        /**
         * Both checks and the SMS request share the same shape of two strings in and an Observable
         * of Boolean out.
         */
        Observable<Boolean> checkImgVerificationCode(String phoneNumber , String verificationCode);
        Observable<Boolean> checkMsgCode(String phoneNumber , String verificationCode);
        Observable<Boolean> getMsgCode(String phoneNumber , String imgCode);
    }
    interface IPresenter extends IBase.IPresenter{
        void checkImgCode(String phoneNumber , String verificationCode);
        void checkMsgCode(String phoneNumber , String verificationCode);
        /**
         * Requesting an SMS code needs both the phone number and an image verification code.
         */
        void getMsgCode(String phoneNumber , String imgCode);
    }
}
