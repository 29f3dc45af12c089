/*
 * Contract whose view and presenter each add one no-argument method while the model adds none, so
 * no data flows through it.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

public interface IPowerRecord {
    interface IView extends IBase.IView{
        void showPowerRecord();
    }
    interface IModel extends IBase.IModel{

    }
    interface IPresenter extends IBase.IPresenter{
        void setPowerRecord();
    }
}
