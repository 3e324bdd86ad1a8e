package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.Price;
import java.util.List;

/**
 * The price periods of a site.
 */
public class PriceDetailRes {

    private List<Price> prices;

    public List<Price> getPrices() {
        return prices;
    }
}
