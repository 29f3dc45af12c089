package com.melvavex.movevc.ui.JSInterface;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.melvavex.movevc.model.entity.H5UserInfo;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;

/**
 * 网页调用原生的接口，页面里叫 control：control.getUserInfo() gives the same user JSON that
 * WebActivity hands the page through androidToH5, control.back() closes the page.
 */
public class JsInteration {

    private Activity mActivity;

    public JsInteration(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public String getUserInfo() {
        H5UserInfo h5UserInfo = new H5UserInfo();
        h5UserInfo.setToken(PreferenceUtils.getString("token", ""));
        h5UserInfo.setUserId(PreferenceUtils.getInt("userID", 0) + "");
        h5UserInfo.setPhone(PreferenceUtils.getString("phone", ""));
        User user = JsonUtils.fromJson(PreferenceUtils.getString("user", ""), User.class);
        if (user != null && user.getBalance() > 0) {
            h5UserInfo.setBalance(user.getBalance() + "");
        } else {
            h5UserInfo.setBalance("0");
        }
        return JsonUtils.toJson(h5UserInfo);
    }

    /**
     * Called on the page's thread; the activity is closed on the UI thread.
     */
    @JavascriptInterface
    public void back() {
        mActivity.runOnUiThread(mActivity::onBackPressed);
    }
}
