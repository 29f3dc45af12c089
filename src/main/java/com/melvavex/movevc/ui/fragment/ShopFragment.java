/*
 * The WebView is found and configured in onViewCreated, but no page is requested until
 * MvpFragment's onLazyLoadOnce fires and asks ShopPresenter.setShop. showShop, the IShop.IView
 * callback, loads the fixed shop URL into that WebView. The remaining view callbacks do nothing
 * here, and release destroys the WebView.
 */
package com.melvavex.movevc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IShop;
import com.melvavex.movevc.mvp.presenter.ShopPresenter;
import com.melvavex.utils.StatusBarUtil;

/**
 * 商城：the shop page (HttpConstants.SHOP_URL) in a WebView, loaded the first time the tab shows.
 */
public class ShopFragment extends MvpFragment<IShop.IView, ShopPresenter> implements IShop.IView {

    /**
     * Set in onViewCreated, and both showShop and release dereference it, so both need the view to
     * have been created.
     */
    private WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    @NonNull
    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    /**
     * MvpFragment calls init() before the view is returned, so the views are set up in
     * onViewCreated.
     */
    @Override
    protected void init() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The content sits under a transparent status bar, so the toolbar is padded down by the
        // bar's height.
        StatusBarUtil.setToolBarPaddingTop(toolbar, activity);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(ViewConstants.homeTitle[2]);
        mWebView = view.findViewById(R.id.shop_wv);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so the page's scripts and local storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside the tab.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // The page is requested through the presenter, and only once per fragment.
        getPresenter().setShop();
    }

    @Override
    public void showShop() {
        mWebView.loadUrl(HttpConstants.SHOP_URL);
    }

    @Override
    public void showUserInfo(User user) {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {
        // A destroyed WebView cannot load again, so showShop must not run after release.
        mWebView.destroy();
    }
}
