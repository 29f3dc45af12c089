/*
 * Serves a view with a display request, sign-in and a user refresh. setPromotePower only tells the
 * view to show itself. signIn and refreshUserInfo call ApiModel, turn loading on at start and off
 * on completion or error, and report non-200 codes with the server message.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.EntityTransformation;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IPromotePower;
import com.melvavex.movevc.mvp.model.ApiModel;

import io.reactivex.observers.DisposableObserver;

public class PromotePowerPresenter extends BasePresenter<IPromotePower.IView, ApiModel> implements IPromotePower.IPresenter {
    public PromotePowerPresenter(@NonNull IPromotePower.IView view) {
        super(view);
    }

    public PromotePowerPresenter(@NonNull IPromotePower.IView view, @NonNull ApiModel model) {
        super(view, model);
    }

    @Override
    public void setPromotePower() {
        getView().showPromotePower();
    }

    /**
     * Code "200" gives the view a sign-in result from LoginInfoToSignIn. Any other code is shown
     * as the server message with that code parsed to an int. A non-numeric code makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void signIn() {
        getModel()
                .signIn()
                .subscribe(addSubscribe(
                        new DisposableObserver<Response<User>>() {
                            @Override
                            protected void onStart() {
                                getView().showLoading(true);
                            }

                            @Override
                            public void onNext(Response<User> userResponse) {
                                if (Integer.parseInt(userResponse.getCode()) == 200) {
                                    getView().showsignInResult(EntityTransformation.LoginInfoToSignIn(userResponse));
                                } else {
                                    getView().showError(userResponse.getMessage(),
                                            Integer.parseInt(userResponse.getCode()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showLoading(false);
                                getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                            }

                            @Override
                            public void onComplete() {
                                getView().showLoading(false);
                            }
                        }));
    }

    /**
     * Success converts the user with LoginInfoToUser but passes nothing to the view, so only the
     * loading state changes. Failures show either the server message or the exception text, and a
     * null exception message appears as "null".
     */
    @Override
    public void refreshUserInfo() {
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
                                            EntityTransformation.LoginInfoToUser(userResponse);
                                        }else {
                                            getView().showError(userResponse.getMessage(),
                                                    Integer.parseInt(userResponse.getCode()));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                                        getView().showLoading(false);
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().showLoading(false);
                                    }
                                }));
    }

}
