/*
 * Shop contract where the presenter refreshes user info and sets up the shop. The view shows a
 * User or the shop, and the model adds nothing.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.entity.User;

/**
 * 商城
 */
public class IShop {
    public interface IView extends IBase.IView{
        void showUserInfo(User user);
        void showShop();
    }
    public interface IModel extends IBase.IModel{

    }
    public interface IPresenter extends IBase.IPresenter{
        void refreshUserInfo();
        void setShop();
    }
}
