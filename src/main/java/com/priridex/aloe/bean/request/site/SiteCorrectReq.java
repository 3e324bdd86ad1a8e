package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.po.enums.CorrectionType;

/**
 * Reports an error in a site's data; correctionType holds CorrectionType's code.
 */
public class SiteCorrectReq {

    private String siteId;
    private Integer correctionType;
    private String comment;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCorrectionType(CorrectionType correctionType) {
        this.correctionType = correctionType.getType();
    }
}
