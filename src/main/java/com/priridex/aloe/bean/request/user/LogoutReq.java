package com.priridex.aloe.bean.request.user;

/**
 * Ends the session of this access token.
 */
public class LogoutReq {

    private String accessToken;

    public LogoutReq(String accessToken) {
        this.accessToken = accessToken;
    }
}
