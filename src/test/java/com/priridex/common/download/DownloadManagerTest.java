package com.priridex.common.download;

import android.os.Environment;

import com.priridex.common.download.bean.DownloadStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The download behind the update: an interrupted download goes on from the bytes already
 * on disk, and a finished one is not fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void resumesAnInterruptedDownload() throws Exception {
        String url = Backend.shared().baseUrl() + "files/update.apk";
        File dir = new File(Environment.getExternalStorageDirectory(), "resume");
        dir.mkdirs();
        byte[] whole = new byte[65536];
        for (int i = 0; i < whole.length; i++) {
            whole[i] = (byte) (i * 31 + 7);
        }
        // What a paused download leaves: the first 1000 bytes (zeros here, to tell them from
        // the server's) and the record of the file's version.
        Files.write(new File(dir, "a.apk").toPath(), new byte[1000]);
        Files.write(new File(dir, "a.apk.tmp").toPath(), "Tue, 01 Dec 2026 08:00:00 GMT".getBytes("UTF-8"));
        byte[] expected = whole.clone();
        java.util.Arrays.fill(expected, 0, 1000, (byte) 0);

        DownloadStatus last = DownloadManager.newInstance().download(url, "a.apk", dir.getPath()).blockingLast();
        assertEquals(65536, last.getDownloadSize());
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "a.apk").toPath()));
        assertFalse(new File(dir, "a.apk.tmp").exists());

        // Finished: reported as done without fetching it again.
        assertEquals(65536, DownloadManager.newInstance().download(url, "a.apk", dir.getPath()).blockingLast().getDownloadSize());
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "a.apk").toPath()));
    }
}
