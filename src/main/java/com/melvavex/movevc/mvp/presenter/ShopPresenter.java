/*
 * Presenter for the shop view: setShop asks the view to show the shop, and refreshUserInfo has an
 * empty body, so calling it changes nothing.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IShop;

public class ShopPresenter extends BasePresenter<IShop.IView, IShop.IModel>
        implements IShop.IPresenter {

    public ShopPresenter(@NonNull IShop.IView view) {
        super(view);
    }

    public ShopPresenter(@NonNull IShop.IView view, @NonNull IShop.IModel model) {
        super(view, model);
    }

    @Override
    public void refreshUserInfo() {

    }

    @Override
    public void setShop() {
        getView().showShop();
    }
}
