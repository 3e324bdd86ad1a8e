/*
 * Holds just the nickname, fixed at construction since there is no setter.
 */
package com.priridex.aloe.bean.request.user;

/**
 * The user's new nickname.
 */
public class NicknameReq {

    private String nickName;

    public NicknameReq(String nickName) {
        this.nickName = nickName;
    }
}
