package com.priridex.aloe.share;

import com.bilibili.socialize.share.core.ui.BaseWXEntryActivity;
import com.priridex.aloe.R;

/**
 * Entry activity whose only override, getWXAppId(), returns the wx_app_id string resource to the base
 * class.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    protected String getWXAppId() {
        return getString(R.string.wx_app_id);
    }
}
