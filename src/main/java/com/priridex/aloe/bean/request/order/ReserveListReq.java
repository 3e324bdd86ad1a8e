/*
 * Paged reservation-list request; only forwards page number and size to BasePage.
 */
package com.priridex.aloe.bean.request.order;

import com.priridex.aloe.bean.request.BasePage;

public class ReserveListReq extends BasePage {

    public ReserveListReq() {
    }

    public ReserveListReq(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

}
