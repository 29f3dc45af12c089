/*
 * Base presenter that links a view with an optional model and gathers RxJava subscriptions in one
 * CompositeDisposable, created lazily by addSubscribe. release tears down in order: subclass
 * cleanup, disposal of subscriptions, then release and clearing of the view and the model.
 * checkPermissions asks for runtime permissions through RxPermissions and reports the outcome to
 * the view.
 */
package com.melvavex.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BasePresenter<V extends IBase.IView, M extends IBase.IModel> implements IBase.IPresenter {

    protected V mView;

    private M mModel;

    protected CompositeDisposable mCompositeDisposable;


    /**
     * View-only constructor; getModel then returns null.
     */
    public BasePresenter(@NonNull V view) {
        mView = view;
    }

    public BasePresenter(@NonNull V view, @NonNull M model) {
        mView = view;
        mModel = model;
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // A disposed composite disposes anything later passed to addSubscribe straight away.
            mCompositeDisposable.dispose();
        }
    }


    public void checkPermissions(final Activity activity, final String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        addSubscribe(rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // request emits one combined result, true only when every requested
                        // permission is granted.
                        if (aBoolean) {
                            getView().checkPermissionsSuccessful(permissions);
                        } else {
                            getView().showError(activity.getString(R.string.no_permission), ViewErrorCode.NO_PERMISSION);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failure of the request itself is reported with the same NO_PERMISSION
                        // code as a denial.
                        mView.showError(throwable.getMessage(), ViewErrorCode.NO_PERMISSION);
                    }
                }));
    }

    protected void removeSubscribe(Disposable disposable) {
        if (disposable == null) return;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.remove(disposable);
        }
    }

    /**
     * 得到一个订阅对象
     *
     * @param disposable
     * @param <T>
     * @return
     */
    protected <T extends Disposable> T addSubscribe(T disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
        return disposable;
    }

    public final M getModel() {
        return mModel;
    }

    public final V getView() {
        return mView;
    }

    protected void innerRelease() {

    }

    @Override
    public void release() {
        innerRelease();
        // Subscriptions are disposed before the view is released and cleared, so no pending
        // callback reaches it afterwards.
        unSubscribe();
        if (mView != null) {
            mView.release();
            mView = null;
        }
        if (mModel != null) {
            mModel.release();
            mModel = null;
        }
    }
}
