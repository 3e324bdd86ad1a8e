/*
 * Keeps the signed-in user's info and a first-launch flag in preferences through PreferenceUtils,
 * under the USER_INFO and FIRST_IN keys. One shared instance holds the Context given to the first
 * getInstance call. Each getter reads the preferences again instead of caching the user, so
 * saveUserInfo and clearUserInfo take effect on the next read.
 */
package com.priridex.aloe.app.session;

import android.content.Context;
import android.text.TextUtils;

import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.common.utils.PreferenceUtils;

/**
 * 用户会话信息保存
 */
public class UserSession {

    /**
     * 用户登陆信息Key
     */
    private static final String USER_INFO = "USER_INFO";

    /**
     * 是否初次进入App
     */
    private static final String FIRST_IN = "FIRST_IN";

    private static UserSession instance;

    private Context context;

    private UserSession() {
    }

    /**
     * The context passed on the first call is stored. Contexts passed on later calls are ignored
     * while the instance exists.
     */
    public static UserSession getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSession.class) {
                instance = new UserSession();
                instance.context = context;
            }
        }
        return instance;
    }

    /**
     * Returns null both when nothing is stored and when reading or casting the stored value
     * throws. In the second case the error is only printed.
     */
    public UserInfo getUserInfo() {
        try {
            UserInfo info = (UserInfo) PreferenceUtils.getInstance(context).getSerializable(USER_INFO);

            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveUserInfo(UserInfo bean) {
        PreferenceUtils.getInstance(context).putSerializable(USER_INFO, bean);
    }

    /**
     * Builds the authorization value, for example token abc gives "Bearer abc". A missing user or
     * an empty token yields an empty string, never null.
     */
    public String getAuthorization() {
        UserInfo info = (UserInfo) PreferenceUtils.getInstance(context).getSerializable(USER_INFO);
        if (info == null) {
            return "";
        }
        if (TextUtils.isEmpty(info.getAccessToken())) {
            return "";
        } else {
            return "Bearer " + info.getAccessToken();
        }
    }

    /**
     * Unlike getAuthorization, this returns null when no user is stored but an empty string when
     * the token is empty, so callers must handle both.
     */
    public String getAccessToken() {
        UserInfo info = (UserInfo) PreferenceUtils.getInstance(context).getSerializable(USER_INFO);
        if (info == null) {
            return null;
        }
        if (TextUtils.isEmpty(info.getAccessToken())) {
            return "";
        } else {

            return info.getAccessToken();
        }
    }

    /**
     * Defaults to true when the flag was never written. A fresh install therefore counts as a
     * first entry until markNotFirstIn runs.
     */
    public boolean isFirstIn() {
        return PreferenceUtils.getInstance(context).getBoolean(FIRST_IN, true);
    }

    public void markNotFirstIn() {
        PreferenceUtils.getInstance(context).putBoolean(FIRST_IN, false);
    }

    public void clearUserInfo() {
        PreferenceUtils.getInstance(context).removeKey(USER_INFO);
    }
}
