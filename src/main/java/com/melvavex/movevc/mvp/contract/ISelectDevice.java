package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

/**
 * Contract with one no-argument presenter method and one matching view callback; the model
 * declares no methods.
 */
public interface ISelectDevice {
    interface IView extends IBase.IView{
        void showSelectDevice();
    }
    interface IModel extends IBase.IModel{

    }
    interface IPresenter extends IBase.IPresenter{
        void setSelectDevice();
    }
}
