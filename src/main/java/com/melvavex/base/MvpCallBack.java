/*
 * Contract letting an activity supply, cache and replace its presenter and expose itself as the
 * view.
 */
package com.melvavex.base;

import android.support.annotation.NonNull;

public interface MvpCallBack<V extends IBase.IView, P extends IBase.IPresenter> {

    @NonNull
    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getMvpView();

}
