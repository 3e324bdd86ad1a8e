// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): an image given by its URL.
package com.bilibili.socialize.share.core.shareparam;

/**
 * An image of a share, named by its network URL.
 */
public class ShareImage {
    private final String netImageUrl;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }
}
