/*
 * Verification-code request for a mobile number, storing the VerifyCode enum as its int code. A
 * null code throws NullPointerException in both the constructor and the setter.
 */
package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.VerifyCode;

public class VerifyReq {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 验证码类型
     */
    private int validateCodeType;

    public VerifyReq(String mobile, VerifyCode code) {
        this.mobile = mobile;
        this.validateCodeType = code.getVerifyCode();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getValidateCodeType() {
        return validateCodeType;
    }

    /**
     * Takes the enum rather than an int, unlike the getter, which returns the stored int.
     */
    public void setValidateCodeType(VerifyCode code) {
        this.validateCodeType = code.getVerifyCode();
    }
}
