/*
 * Main-screen contract where only the model adds a method, a stream of VersionsInfo. The view and
 * presenter add nothing to the base interfaces.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.entity.VersionsInfo;

import io.reactivex.Observable;

/**
 * 首页接口
 */
public class IMain {
    public interface IView extends IBase.IView{

    }

    public interface IPresenter extends IBase.IPresenter{

    }

    public interface IModel extends IBase.IModel{
        Observable<VersionsInfo> getVersionsInfo();
    }
}
