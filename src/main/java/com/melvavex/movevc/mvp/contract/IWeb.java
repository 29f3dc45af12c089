/*
 * Web page contract whose view, model and presenter only inherit the base MVP interfaces.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

/**
 * 网页
 */
public class IWeb {
    public interface IView extends IBase.IView{

    }
    public interface IModel extends IBase.IModel{

    }
    public interface IPresenter extends IBase.IPresenter{

    }
}
