/*
 * Gives a view a list of entries built from parallel image, name and URL arrays, plus the user
 * record refreshed from the server. setSelection runs synchronously and makes no model call.
 * refreshUserInfo goes through ApiModel, shows loading while it runs, and hands the converted user
 * back with the caller's position.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.EntityTransformation;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IMySelf;
import com.melvavex.movevc.mvp.model.ApiModel;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class MyselfPresenter extends BasePresenter<IMySelf.IView, ApiModel> implements IMySelf.IPresenter {
    public MyselfPresenter(@NonNull IMySelf.IView view) {
        super(view);
    }

    public MyselfPresenter(@NonNull IMySelf.IView view, @NonNull ApiModel model) {
        super(view, model);
    }

    /**
     * The three arrays are read together by index up to imgIds.length, so names and urls must be
     * at least that long or an ArrayIndexOutOfBoundsException is thrown. Extra entries in them are
     * ignored. Three ids give three SubCate entries in the same order.
     */
    @Override
    public void setSelection(int[] imgIds, String[] names, String[] urls) {
        ArrayList<SubCate> subCates = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            SubCate subCate = new SubCate();
            subCate.setImgId(imgIds[i]);
            subCate.setName(names[i]);
            subCate.setUrl(urls[i]);
            subCates.add(subCate);
        }
        mView.showSelection(subCates);
    }

    /**
     * pos is handed back unchanged with the converted user, so the view can tell which request the
     * reply belongs to. A non-200 code shows the server message with that code parsed to an int.
     */
    @Override
    public void refreshUserInfo(int pos) {
        getModel()
                .refreshUserInfo()
                .subscribe(
                        addSubscribe(
                                new DisposableObserver<Response<User>>() {
                                    @Override
                                    protected void onStart() {
                                        getView().showLoading(true);
                                    }

                                    @Override
                                    public void onNext(Response<User> userResponse) {
                                        if (Integer.parseInt(userResponse.getCode()) == 200) {
                                            getView().showUserInfo(EntityTransformation.LoginInfoToUser(userResponse), pos);
                                        } else {
                                            getView().showError(userResponse.getMessage(),
                                                    Integer.parseInt(userResponse.getCode()));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().showLoading(false);
                                        // A failed request shows a fixed message rather than the
                                        // exception text.
                                        getView().showError("网络错误", ViewErrorCode.RX_EXCTION);
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().showLoading(false);
                                    }
                                }));
    }

}
