package com.priridex.aloe.bean.request.charge;

/**
 * Locks the pile whose code was scanned or typed.
 */
public class PreChargeReq {

    private String code;

    public PreChargeReq(String code) {
        this.code = code;
    }
}
