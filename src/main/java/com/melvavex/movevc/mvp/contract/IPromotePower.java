/*
 * Contract where the presenter refreshes user info, signs in and sets promoted power. Sign-in
 * results reach the view as a User, and the model declares nothing.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.entity.User;

public class IPromotePower {
    public interface IView extends IBase.IView{
        void showsignInResult(User user);
        void showPromotePower();
    }
    public interface IModel extends IBase.IModel{

    }
    public interface IPresenter extends IBase.IPresenter{
        void refreshUserInfo();
        void setPromotePower();
        void signIn();
    }
}
