/*
 * Runs one file download per URL as a Flowable of download statuses. startDownload registers the
 * URL with a DownloadRecorder. prepareTask then asks the server about the file: it uses a
 * conditional resume check when a local file already exists, and a plain range probe otherwise.
 * The builder turns the reply into a range, normal, continue or finished task, and that task's
 * startDownload emits the statuses. Completion, error and cancel each remove the URL from the
 * recorder, so the same URL can be started again later.
 */
package com.priridex.common.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.priridex.common.download.bean.DownloadStatus;
import com.priridex.common.download.bean.DownloadTask;
import com.priridex.common.download.bean.DownloadTaskBuilder;
import com.priridex.common.download.function.DownloadRecorder;
import com.priridex.common.download.function.ResponseUtils;

import io.reactivex.Flowable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;

import org.reactivestreams.Publisher;

import retrofit2.Response;

public class DownloadManager {
    private static boolean initialized = false;
    private static int invalidId = -1;

    private Context context;
    /**
     * When true, the first file from getDownloadFiles is opened after completion, and context must
     * then be non-null.
     */
    private boolean openAfterDownload;
    private int retryCount = 5;
    /**
     * Holds the per-URL records and file paths, and supplies the network API and the retry policy.
     */
    private DownloadRecorder recorder;
    private DownloadTaskBuilder taskBuilder;

    private DownloadManager() {
        recorder = new DownloadRecorder();
        // The builder gets the same recorder, so the tasks it builds read and write the same
        // records.
        taskBuilder = new DownloadTaskBuilder(recorder);
    }

    //static factory
    public static DownloadManager newInstance() {
        return new DownloadManager();
    }

    public Flowable<DownloadStatus> download(@NonNull String url, @NonNull String name, @Nullable String path) {
        return startDownload(url, name, path);
    }

    public File[] getDownloadFiles(String name, String path) {
        String[] result = recorder.getFilePaths(name, path);
        // Requires the recorder to return at least three paths; index 0 is the file opened after
        // download.
        return new File[]{new File(result[0]), new File(result[1]), new File(result[2])};
    }

    private Flowable<DownloadStatus> startDownload(final String url, final String name, final String path) {
        // A URL already registered fails at once with an error Flowable, and nothing is added to
        // the recorder.
        if (recorder.taskExists(url)) {
            return Flowable.error(new Throwable("This url download task already exists, so do nothing."));
        }

        try {
            // An IOException from addTask is returned as an error Flowable instead of being
            // thrown, so callers see every failure in the stream.
            recorder.addTask(url, name, path);
            Log.d("dltrace1", recorder.getTaskPaths().get(url)[2]);
        } catch (IOException e) {
            return Flowable.error(e);
        }

        // Errors from prepareDownload or startDownload are turned into error Flowables, so the
        // doOnError cleanup below still removes the record.
        return prepareTask(url).flatMap(new Function<DownloadTask, Publisher<DownloadStatus>>() {
            @Override
            public Publisher<DownloadStatus> apply(DownloadTask task) throws Exception {
                try {
                    task.prepareDownload();
                    return task.startDownload();
                } catch (Exception e) {
                    return Flowable.error(e);
                }
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                try {
                    // Waits 1.5 seconds on the thread that delivers completion, before the
                    // optional open and the removal of the record.
                    Thread.sleep(1500);
                    if (openAfterDownload) {
                        if (context == null) {
                            throw new IllegalStateException("Context is NULL! You should call #RxDownload.context(Context context)# first!");
                        }
                        ResponseUtils.openFile(context, getDownloadFiles(name, path)[0]);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }

                // Clearing the record lets a later download of the same URL pass the taskExists
                // check.
                recorder.removeTask(url);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A CompositeException has only its message logged; other errors are logged with
                // their stack trace.
                if (throwable instanceof CompositeException) {
                    Log.w("TAG", throwable.getMessage());
                } else {
                    Log.w("TAG", throwable);
                }
                recorder.removeTask(url);
            }
        }).doOnCancel(new Action() {
            @Override
            public void run() throws Exception {
                // Cancelling also clears the record, so a later download of this URL is not
                // rejected as a duplicate.
                recorder.removeTask(url);
            }
        });
    }

    private Flowable<DownloadTask> prepareTask(final String url) {
        // An existing local file leads to a conditional resume check. If readLastModify throws
        // IOException while the request is being built, the code falls back to a fresh probe.
        if (recorder.downloadFileExists(url)) {
            try {
                return createResumeTask(url);
            } catch (IOException e) {
                return createTask(url);
            }
        } else {
            return createTask(url);
        }
    }

    private Flowable<DownloadTask> createTask(final String url) {
        // A bytes=0- range request shows whether the server supports ranges, and its headers give
        // the content length and last-modified value.
        return recorder.getApi().checkRange("bytes=0-", url).map(new Function<Response<Void>, DownloadTask>() {
            @Override
            public DownloadTask apply(Response<Void> response) throws Exception {
                // Range support gives a range task and its absence gives a normal task; both carry
                // the length and the last-modified value.
                if (ResponseUtils.isRangeSupported(response)) {
                    return taskBuilder.setUrl(url)
                            .setContentLength(ResponseUtils.contentLength(response))
                            .setLastModify(ResponseUtils.getLastModify(response))
                            .buildRangeTask();
                } else {
                    return taskBuilder.setUrl(url)
                            .setLastModify(ResponseUtils.getLastModify(response))
                            .setContentLength(ResponseUtils.contentLength(response))
                            .buildNormalTask();
                }
            }
        }).retry(new BiPredicate<Integer, Throwable>() {
            @Override
            public boolean test(Integer times, Throwable throwable) throws Exception {
                // recorder.shouldRetry decides from the attempt count and the error whether the
                // request is sent again.
                return recorder.shouldRetry(times, throwable);
            }
        });
    }

    private Flowable<DownloadTask> createResumeTask(final String url) throws IOException {
        // The stored last-modified value goes with the request, so the reply shows whether the
        // remote file changed since the local copy was written.
        return recorder.getApi().checkFileModified("bytes=0-", recorder.readLastModify(url), url).map(new Function<Response<Void>, DownloadTask>() {
            @Override
            public DownloadTask apply(Response<Void> response) throws Exception {
                if (ResponseUtils.isUnchanged(response)) {
                    return buildTask(response, url);
                } else if (ResponseUtils.isChanged(response)) {
                    return buildFreshTask(response, url);
                } else {
                    // A reply that is neither unchanged nor changed becomes an error, which the
                    // retry predicate below then sees.
                    throw new RuntimeException("unknown error");
                }
            }
        }).retry(new BiPredicate<Integer, Throwable>() {
            @Override
            public boolean test(Integer times, Throwable throwable) throws Exception {
                return recorder.shouldRetry(times, throwable);
            }
        });
    }

    /**
     * Used when the remote file changed; it picks a range or normal task in the same way as
     * createTask.
     */
    private DownloadTask buildFreshTask(Response<Void> response, String url) {
        if (ResponseUtils.isRangeSupported(response)) {
            return taskBuilder.setUrl(url)
                    .setContentLength(ResponseUtils.contentLength(response))
                    .setLastModify(ResponseUtils.getLastModify(response))
                    .buildRangeTask();
        } else {
            return taskBuilder.setUrl(url)
                    .setContentLength(ResponseUtils.contentLength(response))
                    .setLastModify(ResponseUtils.getLastModify(response))
                    .buildNormalTask();
        }
    }

    private DownloadTask buildTask(Response<Void> response, String url) {
        // Unchanged file: a server with range support leads to a partial task, and one without
        // leads to the single-stream resume choice.
        if (ResponseUtils.isRangeSupported(response)) {//可以断点续传数据
            return buildPartialTask(response, url);
        } else {
            return buildResumeTask(response, url);
        }
    }

    private DownloadTask buildResumeTask(Response<Void> response, String url) {
        long totalSize = ResponseUtils.contentLength(response);
        try {
            // Order of checks: if fileLengthMatches holds, a normal task is built; otherwise, if a
            // record file exists, a continue task; otherwise a finished task. Example: with
            // totalSize 1000, a true fileLengthMatches gives a normal task, even when a record
            // file also exists.
            if (recorder.fileLengthMatches(url, totalSize)) {
                return taskBuilder.setUrl(url)
                        .setContentLength(totalSize)
                        .setLastModify(ResponseUtils.getLastModify(response))
                        .buildNormalTask();
            }
            if (recorder.recordFileExists(url)) {
                return taskBuilder.setUrl(url)
                        .setContentLength(totalSize)
                        .setLastModify(ResponseUtils.getLastModify(response))
                        .buildContinueTask();
            }
        } catch (IOException e) {
            // An IOException from reading the record leads to a normal task that downloads the
            // file again.
            Log.w("TAG", "download record file may be damaged,so we will re download");
            return taskBuilder.setUrl(url)
                    .setContentLength(totalSize)
                    .setLastModify(ResponseUtils.getLastModify(response))
                    .buildNormalTask();
        }
        // Here the builder gets only the content length, with no URL or last-modified value set in
        // this call.
        return taskBuilder.setContentLength(totalSize).buildFinishedTask();
    }

    private DownloadTask buildPartialTask(Response<Void> response, String url) {
        long totalSize = ResponseUtils.contentLength(response);
        // recorder.needsDownload compares the recorded state with totalSize; false gives a
        // finished task.
        if (recorder.needsDownload(url, totalSize)) {
            return taskBuilder.setUrl(url)
                    .setContentLength(totalSize)
                    .setLastModify(ResponseUtils.getLastModify(response))
                    .buildRangeTask();
        }
        return taskBuilder.setContentLength(totalSize).buildFinishedTask();
    }
}
