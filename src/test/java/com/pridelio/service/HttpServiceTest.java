package com.pridelio.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.service.callback.DownloadCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    /**
     * Collects each callback in order, with progress added only when done as "N% of total"; the
     * test reads the list as soon as this returns, so it expects the callbacks to have run by
     * then. The path is resolved against the HTTP_API base URL.
     */
    static List<Object> download(String path, long from) {
        List<Object> results = new ArrayList<>();
        AppComponent.getInstance().getHttpService().download(URI.create(System.getProperty("HTTP_API")).resolve(path).toString(), from, "downloads", new DownloadCallBack() {
            @Override
            public void onSuccess(File file) {
                results.add(file);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e);
            }

            @Override
            public void onProgress(long current, long total, int progress, boolean done) {
                if (done) {
                    results.add(progress + "% of " + total);
                }
            }
        });
        return results;
    }

    @Test
    public void aDownloadIsSavedInItsFolderGoesOnFromAnOffsetAndAnErrorStatusIsAFailure() throws Exception {
        Backend.get();
        byte[] cover;
        // The expected bytes come from BackendServer's own resource of the same name.
        try (InputStream in = BackendServer.class.getResourceAsStream("img/cover.png")) {
            cover = in.readAllBytes();
        }
        List<Object> saved = download("/img/cover.png", 0);
        File file = new File(new File(Environment.getExternalStorageDirectory(), "downloads"), "cover.png");
        // A good download yields the final progress line, then the saved file.
        assertEquals(List.of("100% of " + cover.length, file), saved);
        assertArrayEquals(cover, Files.readAllBytes(file.toPath()));

        // A download stopped after 10 bytes goes on from there to its end.
        Files.write(file.toPath(), Arrays.copyOf(cover, 10));
        // The total still reports the whole file's length, though only the bytes after the first
        // 10 were asked for.
        assertEquals(List.of("100% of " + cover.length, file), download("/img/cover.png", 10));
        assertArrayEquals(cover, Files.readAllBytes(file.toPath()));

        List<Object> missing = download("/img/none.png", 0);
        // Only the failure is recorded; no progress line is expected.
        assertEquals(1, missing.size());
        assertTrue(missing.get(0) instanceof retrofit2.HttpException);
        // The failed download must leave no none.png behind.
        assertTrue(!new File(file.getParentFile(), "none.png").exists());
    }
}
