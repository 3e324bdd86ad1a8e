/*
 * Holds one user's state in fields filled from three sources. The token and profile arrive with
 * the login reply. updateUserAcc overwrites the five account figures, and updateSimpleInfo
 * overwrites the five profile fields, each replacing earlier values even with null. The setters
 * let screens patch single fields after an edit, such as a new nickname or phone, without fetching
 * again. Nothing here calls the server; callers decide when each update runs.
 */
package com.priridex.aloe.bean.po.user;

import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.bean.response.user.UserAccRes;

import java.io.Serializable;

/**
 * The logged-in user as UserSession stores it: the login reply (token and profile), completed
 * by the account figures and the profile that the mine screen fetches.
 */
public class UserInfo implements Serializable {

    /**
     * No method here sets accessToken, and neither update method touches it, so it keeps whatever
     * the login reply gave it.
     */
    private String accessToken;
    private String nickName;
    private String avatar;
    private String mobile;
    private int hasOldPwd;
    private int isChecked;
    /**
     * These four figures are boxed, so they stay null until updateUserAcc or a setter gives them a
     * value, and callers must check before unboxing.
     */
    private Double money;
    private Double corporateMoney;
    private Integer couponQty;
    private Integer point;
    /**
     * Holds the server's account code, where UserType.COMPANY (1) marks a corporate user; it is 0
     * until updateUserAcc runs.
     */
    private int isCorporateUser;
    private String helperUrl;

    /**
     * Copies the account figures of a getUserAcc reply.
     */
    public void updateUserAcc(UserAccRes acc) {
        money = acc.getMoney();
        corporateMoney = acc.getCorporateMoney();
        couponQty = acc.getCouponQty();
        point = acc.getPoint();
        isCorporateUser = acc.getIsCorporateUser();
    }

    /**
     * Copies the profile of a getSimpleInfo reply.
     */
    public void updateSimpleInfo(SimpleInfo info) {
        nickName = info.getNickName();
        avatar = info.getAvatar();
        mobile = info.getMobile();
        isChecked = info.getIsChecked();
        hasOldPwd = info.getHasOldPwd();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHasOldPwd() {
        return hasOldPwd;
    }

    public void setHasOldPwd(int hasOldPwd) {
        this.hasOldPwd = hasOldPwd;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getCorporateMoney() {
        return corporateMoney;
    }

    public Integer getCouponQty() {
        return couponQty;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public int getIsCorporateUser() {
        return isCorporateUser;
    }

    public String getHelperUrl() {
        return helperUrl;
    }

    public void setHelperUrl(String helperUrl) {
        this.helperUrl = helperUrl;
    }
}
