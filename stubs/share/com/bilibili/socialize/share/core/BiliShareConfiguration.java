// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the share configuration and its builder.
package com.bilibili.socialize.share.core;

import android.content.Context;

/**
 * Keys of the share platforms. Only the WeChat app id is used by this stand-in: there is no QQ or
 * Weibo share here, so their keys are not kept.
 */
public class BiliShareConfiguration {
    final String wxAppId;

    private BiliShareConfiguration(Builder builder) {
        wxAppId = builder.wxAppId;
    }

    public static class Builder {
        private String wxAppId;

        public Builder(Context context) {
        }

        public Builder qq(String appId) {
            return this;
        }

        public Builder weixin(String appId) {
            wxAppId = appId;
            return this;
        }

        public Builder sina(String appKey, String redirectUrl, String scope) {
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
