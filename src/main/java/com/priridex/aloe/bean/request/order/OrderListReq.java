/*
 * Paged order-list request; forwards page number and size to BasePage and adds nothing.
 */
package com.priridex.aloe.bean.request.order;

import com.priridex.aloe.bean.request.BasePage;

public class OrderListReq extends BasePage {

    public OrderListReq() {
    }

    public OrderListReq(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

}
