/*
 * Wraps one PreReserve kept in field siteSubscribe. The accessors are getSite and setSite, so the
 * bean property is site.
 */
package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.charge.PreReserve;

public class PreReserveRes {
    private PreReserve siteSubscribe;

    public PreReserve getSite() {
        return siteSubscribe;
    }

    public void setSite(PreReserve siteSubscribe) {
        this.siteSubscribe = siteSubscribe;
    }
}
