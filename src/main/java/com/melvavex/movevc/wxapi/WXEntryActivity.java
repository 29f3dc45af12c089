/*
 * Hands each intent it receives, first or new, to the WeChat SDK with itself as handler. onResp
 * forwards the answer to WXShare, and each path shown here ends in finish.
 */
package com.melvavex.movevc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with its answer to a share; the answer goes to WXShare's listener and
 * the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with WXShare.APP_ID, the same id the share request goes out under.
        mApi = WXAPIFactory.createWXAPI(this, WXShare.APP_ID, false);
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that start in WeChat are not handled, and the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WXShare.onResp(resp);
        finish();
    }
}
