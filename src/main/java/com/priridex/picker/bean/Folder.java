/*
 * Plain holder for one picture folder, filled through its setters. folderPath has a setter but no
 * getter here, so only the name, the image list and lastModify can be read back.
 */
package com.priridex.picker.bean;

import java.util.List;

/**
 * A directory that holds pictures, with its images and the directory's modification time.
 */
public class Folder {
    private String folderName;
    private String folderPath;
    private List<Image> images;
    private long lastModify;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }
}
