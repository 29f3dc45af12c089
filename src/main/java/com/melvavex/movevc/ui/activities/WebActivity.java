/*
 * Shows a web page whose address comes from the launching intent's "web_url" extra, with a toolbar
 * that takes the page title and a progress bar that follows loading. init must run after the views
 * are bound, since it pads mToolbar and configures mWebView before loading url. After each page
 * finishes on the same host as url, stored user details (token, user id, phone, balance) are
 * passed to the page's androidToH5 function. Every link is reloaded by the activity with a Referer
 * header, except WeChat pay links, which go to another app. The back key steps through page
 * history first, and release clears and destroys the WebView.
 */
package com.melvavex.movevc.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.entity.H5UserInfo;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IWeb;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.WebPresenter;
import com.melvavex.movevc.ui.JSInterface.JsInteration;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.movevc.constants.HttpConstants;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends MvpActivity<IWeb.IView, WebPresenter> implements IWeb.IView, View.OnKeyListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_wv)
    WebView mWebView;
    @BindView(R.id.web_prb)
    ProgressBar mProgress;
    /**
     * Holds the starting address; onPageFinished compares every finished page's host against it.
     */
    String url = "";

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {
        // Caches, history and form data are cleared before destroy, because a destroyed WebView
        // should not be called again.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.destroy();
    }

    @NonNull
    @Override
    public WebPresenter createPresenter() {
        // The presenter gets this activity both as its view and, through ApiModel, as its context.
        return new WebPresenter(this, new ApiModel(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        FlyLog.i("WebActivity");

        // getStringExtra returns null when the extra is absent, replacing the "" default.
        url = getIntent().getStringExtra("web_url");

        initWebView();
    }

    /**
     * Pre-KitKat route: builds the same payload as callEvaluateJavascript and runs it by loading a
     * javascript: URL, so no result comes back; here the user id is read with getString.
     */
    private void callMethod(WebView webView) {
        H5UserInfo h5UserInfo = new H5UserInfo();
        h5UserInfo.setToken(PreferenceUtils.getString("token", ""));
        h5UserInfo.setUserId(PreferenceUtils.getString("userID", ""));
        h5UserInfo.setPhone(PreferenceUtils.getString("phone", ""));
        String userJsonString = PreferenceUtils.getString("user", "");
        User user = JsonUtils.fromJson(userJsonString, User.class);
        // Balance is sent only when a user parsed from the "user" preference has a balance above
        // 0; a missing user or a balance of 0 or below sends "0".
        if (user != null && user.getBalance()>0) {
            h5UserInfo.setBalance(user.getBalance()+"");
        } else {
            h5UserInfo.setBalance("0");
        }
        // The JSON text is placed directly as the argument, so the page function receives an
        // object literal, not a string.
        String params = "javascript:androidToH5(" + JsonUtils.toJson(h5UserInfo) + ")";
        if (webView != null) {
            webView.loadUrl(params);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void callEvaluateJavascript(WebView webView) {
        H5UserInfo h5UserInfo = new H5UserInfo();
        h5UserInfo.setToken(PreferenceUtils.getString("token", ""));
        // The user id comes from an int preference here, so a missing value is sent as "0".
        h5UserInfo.setUserId(PreferenceUtils.getInt("userID", 0) + "");
        h5UserInfo.setPhone(PreferenceUtils.getString("phone", ""));
        String userJsonString = PreferenceUtils.getString("user", "");
        User user = JsonUtils.fromJson(userJsonString, User.class);
        if (user != null && user.getBalance()>0) {
            h5UserInfo.setBalance(user.getBalance()+"");
        } else {
            h5UserInfo.setBalance("0");
        }
        // No javascript: prefix is needed because evaluateJavascript takes the script itself.
        String params = "androidToH5(" + JsonUtils.toJson(h5UserInfo) + ")";

        if (webView != null) {
            webView.evaluateJavascript(params, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * Configures settings, the JavaScript bridge and both clients before the final loadUrl, so the
     * first page already sees them.
     */
    private void initWebView() {
        /**
         * 浏览器相关设置
         */
        final WebSettings webSettings = mWebView.getSettings();

        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //不可访问本地文件
        webSettings.setAllowFileAccess(false);
        //设置本地可以存储
        webSettings.setDomStorageEnabled(true);
        //设置支持JavaSript
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts can reach the JsInteration object under the name "control"; this relies on
        // JavaScript being enabled just above.
        mWebView.addJavascriptInterface(new JsInteration(this), "control");

        /**
         * 浏览器相关设置，与UI关系
         */
        //按比例适应手机屏幕
        webSettings.setTextZoom(100);
        // A wide viewport with overview mode lets pages use their own viewport width and open
        // zoomed out to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true on every path means the WebView never follows a link by itself; each
            // navigation passes through here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //自定义处理微信回调链接
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // ActivityNotFoundException means no app handles the weixin scheme, so
                        // only a toast is shown and the page stays put.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                // The Referer value is whatever HttpConstants.host returns for the given base
                // address.
                extraHeaders.put("Referer", HttpConstants.host("http://www.referer-host.example"));
                // The link is loaded again here with the extra header; returning true below stops
                // the WebView from loading it a second time without the header.
                mWebView.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // mProgress can be null once the view binding has been cleared by unbind.
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                FlyLog.i("onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("WebActivity", url);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                // The user is handed only to pages on the host of the page the app opened.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                    return;
                }
                // evaluateJavascript exists only from KitKat (API 19), so older devices take the
                // javascript: URL route.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    callEvaluateJavascript(mWebView);
                } else {
                    callMethod(mWebView);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mToolbarTitle != null) {
                    mToolbarTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgress != null) {
                    // newProgress runs from 0 to 100, matching the default ProgressBar maximum.
                    mProgress.setProgress(newProgress);
                }
            }

            // These three overrides only defer to the default WebChromeClient behaviour.
            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });

        // The listener is on the WebView, so onKey sees the back key only while the WebView has
        // focus.
        mWebView.setOnKeyListener(this);

        //显示网页
        mWebView.loadUrl(url);
    }

    //返回键优先让WebView后退
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up of back is handled; key-down and other keys return false and go on to normal
        // handling, as does back when there is no page history.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            //点击后退按钮让WebView后退
            if (mWebView.canGoBack()) {
                if (mWebView != null) {
                    Log.d("url", mWebView.getUrl());
                    mWebView.goBack();
                }
                return true;
            }
        }
        return false;
    }

}
