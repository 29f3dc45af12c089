package com.melvavex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvavex.utils.ActivityUtils;

/**
 * Fragment twin of MvpActivity. The layout from getLayoutResId() is inflated and bound before
 * init(). onLazyLoadOnce() runs once per created view, right before the first onVisibleToUser().
 * Visible means resumed and, inside a ViewPager, the current page (user visible hint); a fragment
 * outside a pager keeps the default hint true, so it is visible while resumed.
 */
public abstract class MvpFragment<V extends IBase.IView, P extends IBase.IPresenter> extends Fragment
        implements MvpCallBack<V, P> {

    protected static String TAG = "MvpFragment";

    protected Activity activity;

    private P presenter;
    private Unbinder bind;
    private boolean lazyLoaded;
    private boolean visibleToUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        bind = ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void init();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, onResume does the dispatch instead.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == visibleToUser) return;
        visibleToUser = visible;
        if (visible) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    protected void onLazyLoadOnce() {
    }

    protected void onVisibleToUser() {
    }

    protected void onInvisibleToUser() {
    }

    public void startActivityWithAnimotion(Intent intent) {
        ActivityUtils.startActivityWithAnimotion(activity, intent);
    }

    @NonNull
    @Override
    public P getPresenter() {
        // Created on the first getPresenter call, as in MvpActivity.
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
        // Unchecked cast. The subclass must itself implement V.
        return (V) this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // A new view gets its own lazy load.
        lazyLoaded = false;
        visibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.release();
    }
}
