// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): a web page share.
package com.bilibili.socialize.share.core.shareparam;

/**
 * A link share. Its thumbnail is taken and left out: the shares of this stand-in carry no image.
 */
public class ShareParamWebPage extends BaseShareParam {

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public void setThumb(ShareImage thumb) {
    }
}
