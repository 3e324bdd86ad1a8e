package com.priridex.aloe.bean.request.user;

/**
 * A new avatar image: its file type (e.g. "jpg") and its bytes in Base64.
 */
public class AvatarReq {

    private String imageType;
    private String imageData;

    public AvatarReq(String imageType, String imageData) {
        this.imageType = imageType;
        this.imageData = imageData;
    }
}
