package com.priridex.aloe.bean.request.site;

/**
 * Likes a comment, or cancels the like.
 */
public class LikeComReq {

    private String commentId;

    public LikeComReq(String commentId) {
        this.commentId = commentId;
    }
}
