/*
 * Activity base that creates its presenter lazily on the first getPresenter call, casts itself as
 * the MVP view, and releases the presenter after BaseActivity teardown in onDestroy.
 */
package com.melvavex.base;

import android.support.annotation.NonNull;

public abstract class MvpActivity<V extends IBase.IView, P extends IBase.IPresenter>
        extends BaseActivity
        implements MvpCallBack<V, P> {

    private P presenter;

    @NonNull
    @Override
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public V getMvpView() {
        return (V) this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A presenter never requested is not created just to be released.
        if (presenter != null)
            presenter.release();
    }
}
