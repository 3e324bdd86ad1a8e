package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.OpenType;

/**
 * Sign-in, registration and password reset: the phone with its SMS code and/or password, the
 * push client id (cid) and how the user signs in (openType holds OpenType's code).
 */
public class LoginVerifyReq {

    private String mobile;
    private String pwd;
    private String validateCode;
    private String cid;
    private String hashKey;
    private String openId;
    private Integer openType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType.getType();
    }
}
