// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the activity WeChat calls back.
package com.bilibili.socialize.share.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.bilibili.socialize.share.core.BiliShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Reads WeChat's answer from the intent, hands it to {@link BiliShare} and closes.
 */
public abstract class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    protected abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getWXAppId(), true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        BiliShare.global().onWXResponse(resp);
    }
}
