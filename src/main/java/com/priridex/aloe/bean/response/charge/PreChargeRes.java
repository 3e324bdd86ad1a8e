/*
 * Response holding one PreCharge, exposed through the bean property pileLock.
 */
package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.charge.PreCharge;

public class PreChargeRes {

    private PreCharge pileLock;

    public PreCharge getPileLock() {
        return pileLock;
    }

    public void setPileLock(PreCharge pileLock) {
        this.pileLock = pileLock;
    }
}
