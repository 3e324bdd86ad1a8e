/*
 * Password change request holding the original, new and confirmation passwords plus an int
 * password type taken from PwdType. One constructor fills all four fields. The other gives only
 * the new password and type, leaving originPwd and confirmPwd null. Values are stored as given,
 * without comparing pwd with confirmPwd.
 */
package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.PwdType;

public class ModifyPwdReq {

    /**
     * 原密码
     */
    private String originPwd;

    /**
     * 新密码
     */
    private String pwd;

    /**
     * 确认密码
     */
    private String confirmPwd;

    /**
     * 密码类型
     */
    private int pwdType;

    /**
     * Converts pwdType through getType. A null pwdType throws NullPointerException.
     */
    public ModifyPwdReq(String originPwd, String pwd, String confirmPwd, PwdType pwdType) {
        this.originPwd = originPwd;
        this.pwd = pwd;
        this.confirmPwd = confirmPwd;
        this.pwdType = pwdType.getType();
    }

    /**
     * originPwd and confirmPwd stay null. Only the new password and its type are sent.
     */
    public ModifyPwdReq(String pwd, PwdType pwdType) {
        this.pwd = pwd;
        this.pwdType = pwdType.getType();
    }

    public String getOriginPwd() {
        return originPwd;
    }

    public void setOriginPwd(String originPwd) {
        this.originPwd = originPwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }


    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }
}
