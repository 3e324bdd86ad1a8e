// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the share manager. Hands each share on to
// the WeChat open SDK, the system share sheet or the clipboard.
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The global share manager. A WeChat share waits for WeChat's answer, which arrives through
 * {@link com.bilibili.socialize.share.core.ui.BaseWXEntryActivity}.
 */
public final class BiliShare {
    private static final BiliShare GLOBAL = new BiliShare();

    private BiliShareConfiguration configuration;
    private SocializeMedia pendingType;
    private SocializeListeners.ShareListener pendingListener;

    public static BiliShare global() {
        return GLOBAL;
    }

    public void config(BiliShareConfiguration configuration) {
        this.configuration = configuration;
    }

    public void share(Activity activity, SocializeMedia type, BaseShareParam param,
                      SocializeListeners.ShareListener listener) {
        listener.onStart(type);
        String text = param.getTitle() + "\n" + param.getContent() + "\n" + param.getTargetUrl();
        switch (type) {
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), param.getTargetUrl()));
                listener.onSuccess(type, SocializeListeners.CODE_SUCCESS);
                break;
            case GENERIC:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, param.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(send, param.getTitle()));
                listener.onSuccess(type, SocializeListeners.CODE_SUCCESS);
                break;
            default:
                String appId = configuration == null ? null : configuration.wxAppId;
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
                // The WeChat web page message here carries no thumbnail image, unlike the bilibili
                // share SDK, which sends the share's thumb image with a WeChat link share.
                WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(param.getTargetUrl()));
                message.title = param.getTitle();
                message.description = param.getContent();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = message;
                req.scene = type == SocializeMedia.WEIXIN_MONMENT
                        ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.registerApp(appId);
                if (api.isWXAppInstalled() && api.sendReq(req)) {
                    pendingType = type;
                    pendingListener = listener;
                } else {
                    listener.onError(type, SocializeListeners.CODE_ERROR,
                            new IllegalStateException("WeChat is not available"));
                }
                break;
        }
    }

    /**
     * WeChat's answer to the pending share.
     */
    public void onWXResponse(BaseResp resp) {
        SocializeListeners.ShareListener listener = pendingListener;
        SocializeMedia type = pendingType;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess(type, SocializeListeners.CODE_SUCCESS);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(type);
        } else {
            listener.onError(type, SocializeListeners.CODE_ERROR, new Exception(resp.errStr));
        }
    }
}
