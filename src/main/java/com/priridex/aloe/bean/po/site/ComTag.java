/*
 * Plain data holder for a tag: an id, a display name, a selection count and a good-tag flag, with
 * getters and setters and no logic.
 */
package com.priridex.aloe.bean.po.site;

public class ComTag {
    private   Integer   tagId;
    private   String    tagName;
    private     int     tagSelectCount;
    /**
     * The three-argument constructor does not set this, so it stays 0 until setIsGoodTag is
     * called.
     */
    private int isGoodTag;

    public ComTag() {
    }

    /**
     * Leaves isGoodTag at its default 0; the no-argument constructor instead leaves tagId and
     * tagName null and the count 0.
     */
    public ComTag(Integer tagId, String tagName, int tagSelectCount) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagSelectCount = tagSelectCount;
    }

    public Integer getTagId() {
        return this.tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagSelectCount() {
        return this.tagSelectCount;
    }

    public void setTagSelectCount(int tagSelectCount) {
        this.tagSelectCount = tagSelectCount;
    }

    public int getIsGoodTag() {
        return this.isGoodTag;
    }

    public void setIsGoodTag(int isGoodTag) {
        this.isGoodTag = isGoodTag;
    }
}
