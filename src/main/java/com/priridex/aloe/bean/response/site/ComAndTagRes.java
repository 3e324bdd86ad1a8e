/*
 * Response pairing a ComTagRes with a CommentListRes; both start null and are set independently of
 * each other.
 */
package com.priridex.aloe.bean.response.site;

public class ComAndTagRes {
    private ComTagRes comTagRes;

    private CommentListRes commentListRes;

    public CommentListRes getCommentListRes() {
        return commentListRes;
    }

    public void setCommentListRes(CommentListRes commentListRes) {
        this.commentListRes = commentListRes;
    }

    /**
     * True only when the ComTagRes and its tag list are both non-null; an empty list still counts
     * as having tags.
     */
    public boolean hasComTags(){
        return comTagRes != null && comTagRes.getTags() != null;
    }

    public ComTagRes getComTagRes() {
        return comTagRes;
    }

    public void setComTagRes(ComTagRes comTagRes) {
        this.comTagRes = comTagRes;
    }
}
