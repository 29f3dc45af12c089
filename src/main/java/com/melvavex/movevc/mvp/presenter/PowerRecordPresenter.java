/*
 * Passes setPowerRecord straight to the view's showPowerRecord. No model call is made, so the view
 * shows the record without any data from this presenter.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IPowerRecord;

public class PowerRecordPresenter extends BasePresenter<IPowerRecord.IView, IPowerRecord.IModel> implements IPowerRecord.IPresenter {
    public PowerRecordPresenter(@NonNull IPowerRecord.IView view) {
        super(view);
    }

    public PowerRecordPresenter(@NonNull IPowerRecord.IView view, @NonNull IPowerRecord.IModel model) {
        super(view, model);
    }

    @Override
    public void setPowerRecord() {
        getView().showPowerRecord();
    }
}
