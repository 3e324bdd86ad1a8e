// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the share configuration and its builder.
package com.bilibili.socialize.share.core;

import android.content.Context;

/**
 * Keys of the share platforms. Only the WeChat app id is used by this stand-in.
 */
public class BiliShareConfiguration {
    final Context context;
    final String qqAppId;
    final String wxAppId;
    final String sinaAppKey;

    private BiliShareConfiguration(Builder builder) {
        context = builder.context.getApplicationContext();
        qqAppId = builder.qqAppId;
        wxAppId = builder.wxAppId;
        sinaAppKey = builder.sinaAppKey;
    }

    public static class Builder {
        private final Context context;
        private String qqAppId;
        private String wxAppId;
        private String sinaAppKey;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder qq(String appId) {
            qqAppId = appId;
            return this;
        }

        public Builder weixin(String appId) {
            wxAppId = appId;
            return this;
        }

        public Builder sina(String appKey, String redirectUrl, String scope) {
            sinaAppKey = appKey;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
