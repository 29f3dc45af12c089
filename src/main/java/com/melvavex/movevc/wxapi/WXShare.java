package com.melvavex.movevc.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享. WeChat answers a share through WXEntryActivity, which hands the answer to the
 * listener of the WXShare that sent the last request.
 */
public class WXShare {

    /**
     * The app's WeChat AppID. The code names none: this is a placeholder to be replaced by the id
     * WeChat assigns to the app.
     */
    public static final String APP_ID = "wx0000000000000000";

    /** Listener of the WXShare that sent the last request; WXEntryActivity answers to it. */
    private static OnResponseListener sListener;

    private final IWXAPI mApi;
    private OnResponseListener mListener;

    public WXShare(Context context) {
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
    }

    public void register() {
        mApi.registerApp(APP_ID);
    }

    public void unregister() {
        mApi.unregisterApp();
        if (sListener == mListener) {
            sListener = null;
        }
    }

    public void setListener(OnResponseListener listener) {
        mListener = listener;
    }

    /**
     * 分享文本
     */
    public void share(String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        send("text", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页
     *
     * @param type        SendMessageToWX.Req scene: 0 chat, 1 moments
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     */
    public void shareWebPage(Context context, int type, String url, String title, String description) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        send("webpage", msg, type);
    }

    private void send(String kind, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        sListener = mListener;
        // sendReq is false when WeChat is not installed or refuses the request.
        if (!mApi.sendReq(req) && mListener != null) {
            mListener.onFail("分享失败");
        }
    }

    /**
     * WeChat's answer, from WXEntryActivity.
     */
    static void onResp(BaseResp resp) {
        if (sListener == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                sListener.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                sListener.onCancel();
                break;
            default:
                sListener.onFail(resp.errStr);
                break;
        }
    }
}
