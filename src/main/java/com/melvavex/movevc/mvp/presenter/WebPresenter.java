/*
 * Presenter that connects the web view to its model through BasePresenter; it declares only the
 * two constructors, which pass the view and optional model up.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IWeb;

public class WebPresenter extends BasePresenter<IWeb.IView,IWeb.IModel>
        implements IWeb.IPresenter {

    public WebPresenter(@NonNull IWeb.IView view) {
        super(view);
    }

    public WebPresenter(@NonNull IWeb.IView view, @NonNull IWeb.IModel model) {
        super(view, model);
    }

}
