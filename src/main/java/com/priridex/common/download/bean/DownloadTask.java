/*
 * Runs one HTTP download of a url into the file that DownloadRecorder maps it to, and reports
 * progress as a Flowable. prepareDownload goes first: when not resuming it removes an old file,
 * and it always writes the record file, whose presence marks the download unfinished. A
 * subscription to startDownload streams the body into the file and deletes the record only after
 * the last byte, so a cancelled or failed run leaves the record behind.
 */
package com.priridex.common.download.bean;

import com.priridex.common.download.function.DownloadRecorder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Response;

/**
 * One download of a url into the file its recorder names. While it runs, the recorder's record
 * file marks the download as unfinished.
 */
public class DownloadTask {
    private DownloadRecorder recorder;
    private String url;
    private long contentLength;
    private String lastModify;
    /**
     * resume keeps the bytes already on disk and asks for the rest; finished skips all network and
     * file work.
     */
    private boolean resume;
    private boolean finished;

    DownloadTask(DownloadRecorder recorder, String url, long contentLength, String lastModify,
                 boolean resume, boolean finished) {
        this.recorder = recorder;
        this.url = url;
        this.contentLength = contentLength;
        this.lastModify = lastModify;
        this.resume = resume;
        this.finished = finished;
    }

    /**
     * Creates the folders and the record file and keeps the server's Last-Modified value for the
     * next resume.
     */
    public void prepareDownload() throws IOException {
        if (finished) {
            return;
        }
        File[] files = recorder.getTaskFiles(url);
        if (!resume) {
            // Starting over drops any earlier partial file.
            files[0].delete();
        }
        // An empty text is written when there is no Last-Modified value, and readLastModify reads
        // an empty record as null.
        recorder.writeRecord(url, lastModify == null ? "" : lastModify);
    }

    public Flowable<DownloadStatus> startDownload() {
        if (finished) {
            // Reports one complete status without touching the network.
            return Flowable.just(new DownloadStatus(contentLength, contentLength));
        }
        // save runs on the subscribing thread and blocks it in execute(). LATEST keeps only the
        // newest status when the consumer falls behind.
        return Flowable.create(new FlowableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(FlowableEmitter<DownloadStatus> emitter) throws Exception {
                save(emitter);
            }
        }, BackpressureStrategy.LATEST);
    }

    private void save(FlowableEmitter<DownloadStatus> emitter) throws IOException {
        File[] files = recorder.getTaskFiles(url);
        // With 1000 bytes on disk, the request asks for bytes=1000-.
        long start = resume ? files[0].length() : 0;
        Response<ResponseBody> response = recorder.getApi().download("bytes=" + start + "-", url).execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("download failed: HTTP " + response.code());
        }
        // A server that ignores the range sends the whole file: write it from the start.
        boolean append = start > 0 && response.code() == 206;
        long written = append ? start : 0;
        long bodyLength = response.body().contentLength();
        // A known length wins. Otherwise a start of 1000 and a 206 body of 4000 give 5000, and an
        // unknown body length gives -1, which marks each status indeterminate.
        long total = contentLength > 0 ? contentLength : bodyLength < 0 ? -1 : written + bodyLength;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(files[0], append)) {
            int read;
            // Cancellation is checked before every read, and one status is emitted per buffer
            // written.
            while (!emitter.isCancelled() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                emitter.onNext(new DownloadStatus(written, total));
            }
        }
        // A cancelled run keeps the record file, so the download still counts as unfinished.
        if (emitter.isCancelled()) {
            return;
        }
        // Removing the record marks the file complete; the final status reports written out of
        // written.
        files[1].delete();
        emitter.onNext(new DownloadStatus(written, written));
        emitter.onComplete();
    }
}
