package com.priridex.aloe.bean.po.site;

/**
 * One price period of a site. priceDetail is a JSON object of label to value, e.g.
 * {"time":"08:00-12:00","fee":"1.20"}; PriceDetailActivity turns it into PriceItems.
 */
public class Price {

    private String title;
    private String priceDetail;

    public String getTitle() {
        return title;
    }

    public String getPriceDetail() {
        return priceDetail;
    }
}
