/*
 * Single-method callback that hands over a URL string to start a download service.
 */
package com.melvavex.movevc.mvp.contract;

/**
 * 激活下载Service
 */
public interface onDownStartService {
    void startDownService(String url);
}
