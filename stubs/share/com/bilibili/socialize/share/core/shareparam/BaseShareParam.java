// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the base of share contents.
package com.bilibili.socialize.share.core.shareparam;

/**
 * Title, text and link of a share.
 */
public abstract class BaseShareParam {
    private final String title;
    private final String content;
    private final String targetUrl;

    protected BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
