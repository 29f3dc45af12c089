/*
 * Contract with one no-argument presenter method and one no-argument view callback; the model adds
 * nothing.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

public interface IResume {
    interface IView extends IBase.IView{
        void showResume();
    }
    interface IModel extends IBase.IModel{

    }
    interface IPresenter extends IBase.IPresenter{
        void setResume();
    }
}
