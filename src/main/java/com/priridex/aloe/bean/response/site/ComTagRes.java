/*
 * Response holding a list of ComTag entries behind a plain getter and setter.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.ComTag;

import java.util.List;

public class ComTagRes {

    private List<ComTag> tags;

    public List<ComTag> getTags() {
        return tags;
    }

    public void setTags(List<ComTag> tags) {
        this.tags = tags;
    }

}
