package com.priridex.common.download.bean;

import com.priridex.common.download.function.DownloadRecorder;

/**
 * Collects a task's url, length and Last-Modified value, then builds the kind of task that the
 * server's answer calls for.
 */
public class DownloadTaskBuilder {
    private DownloadRecorder recorder;
    private String url;
    private long contentLength = -1;
    private String lastModify;

    public DownloadTaskBuilder(DownloadRecorder recorder) {
        this.recorder = recorder;
    }

    public DownloadTaskBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTaskBuilder setContentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public DownloadTaskBuilder setLastModify(String lastModify) {
        this.lastModify = lastModify;
        return this;
    }

    /** Downloads the whole file again from its first byte. */
    public DownloadTask buildNormalTask() {
        return new DownloadTask(recorder, url, contentLength, lastModify, false, false);
    }

    /** Goes on from the bytes already in the file, asking the server for the rest by range. */
    public DownloadTask buildRangeTask() {
        return new DownloadTask(recorder, url, contentLength, lastModify, true, false);
    }

    /** Goes on with an interrupted download; a server that ignores the range sends it all again. */
    public DownloadTask buildContinueTask() {
        return new DownloadTask(recorder, url, contentLength, lastModify, true, false);
    }

    /** The file is already complete: the task only reports it. */
    public DownloadTask buildFinishedTask() {
        return new DownloadTask(recorder, url, contentLength, lastModify, false, true);
    }
}
