/*
 * Presenter for the certification screen. It passes an ICertification view, and optionally a
 * model, to the base presenter, and has no logic of its own.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.ICertification;

public class CertificationPresenter extends BasePresenter<ICertification.IView,ICertification.IModel> implements ICertification.IPresenter {

    public CertificationPresenter(@NonNull ICertification.IView iView) {
        super(iView);
    }

    public CertificationPresenter(@NonNull ICertification.IView iView, @NonNull ICertification.IModel iModel) {
        super(iView, iModel);
    }
}
