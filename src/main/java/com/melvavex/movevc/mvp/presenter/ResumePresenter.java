/*
 * Presenter whose one action, setResume, asks the view to show its resume content; any model given
 * to the constructor is only handed on to BasePresenter.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IResume;

public class ResumePresenter extends BasePresenter<IResume.IView, IResume.IModel>
        implements IResume.IPresenter {

    public ResumePresenter(@NonNull IResume.IView view) {
        super(view);
    }

    public ResumePresenter(@NonNull IResume.IView view, @NonNull IResume.IModel model) {
        super(view, model);
    }


    @Override
    public void setResume() {
        getView().showResume();
    }
}
