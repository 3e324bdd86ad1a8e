// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the share targets the app offers.
package com.bilibili.socialize.share.core;

/**
 * Where a share goes: WeChat chat, WeChat moments, the system share sheet, or the clipboard.
 */
public enum SocializeMedia {
    WEIXIN, WEIXIN_MONMENT, GENERIC, COPY
}
