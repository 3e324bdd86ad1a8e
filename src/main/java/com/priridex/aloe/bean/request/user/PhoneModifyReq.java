package com.priridex.aloe.bean.request.user;

/**
 * Moves the account to a new phone: both numbers with their SMS codes.
 */
public class PhoneModifyReq {

    private String originMobile;
    private String originValidateCode;
    private String mobile;
    private String validateCode;

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
    }

    public void setOriginValidateCode(String originValidateCode) {
        this.originValidateCode = originValidateCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
