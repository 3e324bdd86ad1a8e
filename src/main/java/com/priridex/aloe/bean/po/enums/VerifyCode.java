/*
 * Maps the purpose of a verification code request to integer codes: 0 is the default, and 1 to 5
 * cover login, registration, password reset and the two phone change steps.
 */
package com.priridex.aloe.bean.po.enums;

public enum VerifyCode {

    DEFAULT(0),

    // 手机登录
    APP_PHONE_LOGIN(1),

    // 用户注册
    REGISTER(2),

    // 忘记密码
    FORGET_PASSWORD(3),

    // 修改手机号(原手机号验证)
    MODIFY_ORI_PHONE(4),

    // 修改手机号(新手机号验证)
    MODIFY_NEW_PHONE(5);

    private int verifyCode;

    VerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getVerifyCode() {
        return verifyCode;
    }
}
