package com.priridex.aloe.bean.response.user;

/**
 * The user's profile as the server holds it; UserInfo.updateSimpleInfo copies it in.
 * isChecked is 1 once checked in today, hasOldPwd 1 when a password is set.
 */
public class SimpleInfo {

    private String nickName;
    private String avatar;
    private String mobile;
    private int isChecked;
    private int hasOldPwd;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getHasOldPwd() {
        return hasOldPwd;
    }
}
