/*
 * Promotion contract whose view, presenter and model only inherit the base MVP interfaces.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

/**
 * 推广
 */
public class IPromote {
    public interface IView extends IBase.IView{

    }

    public interface IPresenter extends IBase.IPresenter{

    }
    public interface IModel extends IBase.IModel{

    }
}
