package com.priridex.picker.bean;

import java.io.Serializable;

/**
 * One tile of the picker grid: an image file (url is its path) or the camera tile.
 */
public class Image implements Serializable {

    /** Kind of a grid tile; getType() is the view type that the grid's adapter uses. */
    public enum Type {
        CAMERA(0), IMAGE(1);

        private final int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private String url;
    private int type = Type.IMAGE.getType();

    public Image() {
    }

    public Image(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }
}
