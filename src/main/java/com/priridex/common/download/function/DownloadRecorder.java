package com.priridex.common.download.function;

import io.reactivex.Flowable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Keeps the download tasks of one manager and the files of each: the file itself, a record file
 * that exists while the download is unfinished and holds the server's Last-Modified value, and the
 * folder they live in.
 */
public class DownloadRecorder {

    /** Requests the download manager makes; every url is absolute. */
    public interface DownloadApi {
        @GET
        Flowable<Response<Void>> checkRange(@Header("Range") String range, @Url String url);

        @GET
        Flowable<Response<Void>> checkFileModified(@Header("Range") String range,
                                                   @Header("If-Range") String lastModify,
                                                   @Url String url);

        @Streaming
        @GET
        Call<ResponseBody> download(@Header("Range") String range, @Url String url);
    }

    private static final int MAX_RETRY = 3;

    private Map<String, String[]> taskPaths = new HashMap<>();
    private DownloadApi api;

    public DownloadRecorder() {
        api = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
    }

    public DownloadApi getApi() {
        return api;
    }

    /**
     * The file, its record file and the folder that holds them, for a file name and folder.
     */
    public String[] getFilePaths(String name, String path) {
        return new String[]{path + File.separator + name, path + File.separator + name + ".tmp", path};
    }

    public void addTask(String url, String name, String path) throws IOException {
        String[] paths = getFilePaths(name, path);
        File dir = new File(paths[2]);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        taskPaths.put(url, paths);
    }

    public Map<String, String[]> getTaskPaths() {
        return taskPaths;
    }

    public boolean taskExists(String url) {
        return taskPaths.containsKey(url);
    }

    public void removeTask(String url) {
        taskPaths.remove(url);
    }

    public File[] getTaskFiles(String url) {
        String[] paths = taskPaths.get(url);
        return new File[]{new File(paths[0]), new File(paths[1])};
    }

    public boolean downloadFileExists(String url) {
        return getTaskFiles(url)[0].exists();
    }

    public boolean recordFileExists(String url) throws IOException {
        return getTaskFiles(url)[1].exists();
    }

    public boolean fileLengthMatches(String url, long length) throws IOException {
        return getTaskFiles(url)[0].length() == length;
    }

    /** True while the file is shorter than the server's or an earlier download did not finish. */
    public boolean needsDownload(String url, long length) {
        File[] files = getTaskFiles(url);
        return files[1].exists() || files[0].length() != length;
    }

    public void writeRecord(String url, String lastModify) throws IOException {
        try (OutputStream out = new FileOutputStream(getTaskFiles(url)[1])) {
            out.write(lastModify.getBytes("UTF-8"));
        }
    }

    /** The Last-Modified value kept by the last download of this url, or null (no If-Range sent). */
    public String readLastModify(String url) throws IOException {
        File record = getTaskFiles(url)[1];
        if (!record.exists() || record.length() == 0) {
            return null;
        }
        byte[] bytes = new byte[(int) record.length()];
        try (InputStream in = new FileInputStream(record)) {
            int off = 0;
            int read;
            while (off < bytes.length && (read = in.read(bytes, off, bytes.length - off)) != -1) {
                off += read;
            }
        }
        return new String(bytes, "UTF-8");
    }

    /** Network failures are tried again a few times; anything else ends the download. */
    public boolean shouldRetry(Integer times, Throwable throwable) {
        return throwable instanceof IOException && times < MAX_RETRY;
    }
}
