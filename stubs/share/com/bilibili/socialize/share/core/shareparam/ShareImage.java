// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): an image given by its URL.
package com.bilibili.socialize.share.core.shareparam;

/**
 * An image of a share, named by its network URL. The shares of this stand-in carry no image, so
 * the URL is not kept.
 */
public class ShareImage {

    public ShareImage(String netImageUrl) {
    }
}
