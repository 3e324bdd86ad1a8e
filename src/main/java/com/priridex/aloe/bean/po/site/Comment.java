package com.priridex.aloe.bean.po.site;

/**
 * A user's comment on a site. commentDtme is milliseconds since the epoch; isLike is 1 when the
 * current user liked it.
 */
public class Comment {

    private Long commentId;
    private String nickName;
    private String avatar;
    private String content;
    private Long commentDtme;
    /**
     * Stars given, 0 to 5
     */
    private float rate;
    private int isLike;
    private int likeCount;
    /**
     * The operator's reply, if any
     */
    private String replyContent;

    public Long getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public Long getCommentDtme() {
        return commentDtme;
    }

    public float getRate() {
        return rate;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
