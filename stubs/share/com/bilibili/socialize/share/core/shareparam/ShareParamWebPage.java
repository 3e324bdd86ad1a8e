// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): a web page share.
package com.bilibili.socialize.share.core.shareparam;

/**
 * A link share with an optional thumbnail.
 */
public class ShareParamWebPage extends BaseShareParam {
    private ShareImage thumb;

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
