/*
 * Paged request for the recharge list, with page and limitDatas passed to BasePage.
 */
package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.request.BasePage;

public class RechargeListReq extends BasePage {

    public RechargeListReq() {
    }

    public RechargeListReq(int page, int limitDatas) {
        super(page, limitDatas);
    }

}
