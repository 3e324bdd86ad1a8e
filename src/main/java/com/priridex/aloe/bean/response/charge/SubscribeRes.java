/*
 * Holds a ReserveDetail, the same type as ReserveDetailRes, but under the property pileSubscribe.
 */
package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.charge.ReserveDetail;

public class SubscribeRes {

    private ReserveDetail pileSubscribe;

    public ReserveDetail getPileSubscribe() {
        return pileSubscribe;
    }

    public void setPileSubscribe(ReserveDetail pileSubscribe) {
        this.pileSubscribe = pileSubscribe;
    }
}
