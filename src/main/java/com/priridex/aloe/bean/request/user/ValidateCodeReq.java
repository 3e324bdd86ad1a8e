package com.priridex.aloe.bean.request.user;

/**
 * Checks an SMS code sent to a phone; validateCodeType holds VerifyCode's code.
 */
public class ValidateCodeReq {

    private String mobile;
    private String validateCode;
    private int validateCodeType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setValidateCodeType(int validateCodeType) {
        this.validateCodeType = validateCodeType;
    }
}
