/*
 * Groups view, model and presenter interfaces that add nothing beyond the base MVP contracts.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

public interface IBindDevice {
    interface IView extends IBase.IView{

    }

    interface IModel extends IBase.IModel{

    }

    interface IPresenter extends IBase.IPresenter{

    }
}
