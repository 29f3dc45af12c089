/*
 * Extends the code-check contract with device deletion, so a deletion screen also gets image and
 * SMS code checks. The model returns a Response wrapping a String, and the view gets a deleted
 * flag.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.movevc.model.bean.Response;

import io.reactivex.Observable;

public interface IDeleteDevice {
    interface IView extends ICheckCode.IView{
        void showDeleteDevice(boolean isdeleted);
    }

    interface IModel extends ICheckCode.IModel{
        Observable<Response<String>> deleteDevice(int userId , String sn);
    }

    interface IPresenter extends ICheckCode.IPresenter{
        void delectDevice(int userId , String sn);
    }
}
