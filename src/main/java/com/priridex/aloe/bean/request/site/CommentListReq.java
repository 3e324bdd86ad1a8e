/*
 * Paged query for the comments of one site, with an optional tag and star-rating filter and a
 * topic type. Paging comes from BasePage. Only the six-argument constructor passes page and
 * limitDatas up to it. The other two rely on BasePage's no-argument constructor.
 */
package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.request.BasePage;

public class CommentListReq extends BasePage {

    /**
     * 场站ID
     */
    private String siteId;

    /**
     * 评论标签ID
     */
    private Integer tagId;

    /**
     * 评分星级
     */
    private Integer rate;

    /**
     * 评论主题类型
     */
    private int topicType;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * tagId and rate stay null here. topicType is a primitive, so it always holds a value.
     */
    public CommentListReq(String siteId, int topicType) {
        this.siteId = siteId;
        this.topicType = topicType;
    }

    /**
     * Paging is left to BasePage's no-argument constructor. Pass null for tagId or rate to leave
     * it unset.
     */
    public CommentListReq(String siteId, Integer tagId, Integer rate, int topicType) {
        this.siteId = siteId;
        this.tagId = tagId;
        this.rate = rate;
        this.topicType = topicType;
    }

    /**
     * Sets paging through BasePage first, then the same filter fields as the four-argument form.
     */
    public CommentListReq(int page, int limitDatas, String siteId, Integer tagId, Integer rate, int topicType) {
        super(page, limitDatas);
        this.siteId = siteId;
        this.tagId = tagId;
        this.rate = rate;
        this.topicType = topicType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }
}
