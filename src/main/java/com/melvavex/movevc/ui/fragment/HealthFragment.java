/*
 * Tab screen backed by MainPresenter: it inflates R.layout.fragment, puts the ranklist string into
 * its one bound TextView during init, and only logs when the base class reports lazy loading or
 * changes in visibility. Its callbacks for loading, errors, release and permissions do nothing.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.base.IBase;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IMain;
import com.melvavex.movevc.mvp.presenter.MainPresenter;

public class HealthFragment extends MvpFragment<IBase.IView, MainPresenter> implements IMain.IView {

    @BindView(R.id.frag_text)
    TextView mFragText;

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        // The fragment passes itself to the presenter as its view, so any presenter calls to the
        // view land on the empty callbacks below.
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment;
    }

    @Override
    protected void init() {
        // mFragText is filled only by the binding class, so init depends on the views already
        // being bound.
        mFragText.setText(getString(R.string.ranklist));
    }

    @Override
    public void release() {
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void showError(String msg, int errorCode) {
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        Log.d(TAG, "onLazyLoadOnce");
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        Log.d(TAG, "onVisibleToUser");
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        Log.d(TAG, "onInvisibleToUser");
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }
}
