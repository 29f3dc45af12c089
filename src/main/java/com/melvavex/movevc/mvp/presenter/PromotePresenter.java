/*
 * Presenter that connects the promote view to its model through BasePresenter; it adds nothing
 * beyond the two constructors, which pass the view and optional model up.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IPromote;

public class PromotePresenter extends BasePresenter<IPromote.IView, IPromote.IModel>
        implements IPromote.IPresenter {

    public PromotePresenter(@NonNull IPromote.IView view) {
        super(view);
    }

    public PromotePresenter(@NonNull IPromote.IView view, @NonNull IPromote.IModel model) {
        super(view, model);
    }

}
