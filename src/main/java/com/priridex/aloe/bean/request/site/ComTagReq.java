/*
 * Request for comment tags, filled in one of two ways: by site and topic type, or by tag type and
 * result count. Each constructor sets only its own pair of fields. The other pair keeps Java
 * defaults: null for siteId, 0 for the ints.
 */
package com.priridex.aloe.bean.request.site;

public class ComTagReq {

    /**
     * 场站ID
     */
    private String siteId;

    /**
     * 评论主题类型
     */
    private int topicType;

    /**
     * 标签类型
     */
    private int tagType;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * 返回值数量
     */
    private int limitData;

    public ComTagReq(String siteId, int topicType) {
        this.siteId = siteId;
        this.topicType = topicType;
    }

    /**
     * Leaves siteId null and topicType 0. Only tagType and limitData are set.
     */
    public ComTagReq(int tagType, int limitData) {
        this.tagType = tagType;
        this.limitData = limitData;
    }
}
