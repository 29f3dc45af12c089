/*
 * Outcome of a WeChat share: success, user cancel, or failure message.
 */
package com.melvavex.movevc.wxapi;

/**
 * 微信分享结果
 */
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
