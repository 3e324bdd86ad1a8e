/*
 * Wraps a page of comments; unlike the other list replies it has a setter, so a caller can swap
 * the held list.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.Comment;
import java.util.List;

/**
 * A page of a site's comments.
 */
public class CommentListRes {

    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
