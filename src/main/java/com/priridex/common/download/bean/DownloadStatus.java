package com.priridex.common.download.bean;

/**
 * Progress of one download: bytes written so far out of the total. indeterminate is set while the
 * total is not known (the server sent no length).
 */
public class DownloadStatus {
    public boolean indeterminate;
    private long downloadSize;
    private long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.indeterminate = totalSize <= 0;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
