/*
 * Exercises HttpHelper and PHAssetHelper against a local HTTP server that Host.serve starts for
 * each test. The server returns BODY for any path but /missing and counts every request in hits.
 * The tests check returned paths and file contents and that no descriptor stays open on a finished
 * file. They also cover the list download's per-URL callbacks, copying into Pictures, deleting a
 * list of paths, names derived from URLs, and the album cache that downloads a URL again only
 * after its file is gone. CallingScanner stands in for MediaScannerConnection in the list test so
 * that scans complete at once.
 */
package com.quanotra.uniplugin.dyusersdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.quanotra.uniplugin.dyusersdk.util.Files;
import com.quanotra.uniplugin.dyusersdk.util.HttpHelper;
import com.quanotra.uniplugin.dyusersdk.util.PHAssetHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/** Downloads from a server on 127.0.0.1 that serves every path but /missing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Every served file carries these bytes, so reading a download back shows it arrived whole.
     */
    private static final byte[] BODY = "picture".getBytes();
    /**
     * Counts all requests, 404s included, so the cache test can tell a download from a cache hit.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Douyin is not installed; only the activity and the module's context are used.
     */
    private final Host host = new Host(false);
    private String base;

    @Before
    public void serve() throws IOException {
        // Port 0 gives each test a free port; the trailing slash lets tests append a file name.
        base = Host.serve(BODY, hits) + "/";
    }

    @Test
    public void downloadSyncGivesThePathOrTheError() throws Exception {
        // The third argument is the local name, so the file lands at Files.getExtFile("one.png").
        String[] ok = HttpHelper.downloadSync(host.activity, base + "a.png", "one.png");
        assertEquals(Files.getExtFile("one.png").getPath(), ok[0]);
        assertArrayEquals(BODY, read(ok[0]));
        // The output stream must be closed by the time the path is returned.
        assertFalse(isOpen(ok[0]));
        // A 404 gives a null path and an error message starting with the download-error prefix.
        String[] bad = HttpHelper.downloadSync(host.activity, base + "missing", "two.png");
        assertNull(bad[0]);
        assertTrue(bad[1], bad[1].startsWith("下载文件错误："));
    }

    @Test
    @Config(shadows = CallingScanner.class)
    public void listDownloadIsDoneWhenScanned() throws Exception {
        // Callbacks may arrive on other threads, so the map is concurrent.
        Map<String, String> got = new ConcurrentHashMap<>();
        // One callback per URL, done or failed, so the latch reaches zero only after all three
        // answer.
        CountDownLatch latch = new CountDownLatch(3);
        JSONArray urls = JSONArray.parseArray("['" + base + "a.png','" + base + "clip','" + base + "missing']");
        HttpHelper.download(host.activity, urls, new HttpHelper.DownEvent() {
            public void onDone(String url, String filePath) {
                got.put(url, filePath);
                latch.countDown();
            }

            public void onError(String url, String error) {
                got.put(url, "error " + error);
                latch.countDown();
            }
        });
        // The ten-second bound turns a missing callback into a failure instead of a hang.
        assertTrue(latch.await(10, SECONDS));
        String dir = java.util.regex.Pattern.quote(Files.getExtFile("").getPath());
        // List downloads get numeric names; a URL with no suffix, such as clip, is saved as .mp4.
        assertTrue(got.get(base + "a.png").matches(dir + "/\\d+\\.png"));
        assertTrue(got.get(base + "clip").matches(dir + "/\\d+\\.mp4"));
        assertArrayEquals(BODY, read(got.get(base + "clip")));
        assertFalse(isOpen(got.get(base + "clip")));
        // onError passes the same download-error prefix that downloadSync returns.
        assertTrue(got.get(base + "missing").startsWith("error 下载文件错误"));
    }

    @Test
    public void copyDeleteAndFileName() throws Exception {
        File src = Files.getExtFile("c.png");
        java.nio.file.Files.write(src.toPath(), BODY);
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "c.png");
        // Copying twice returns the same target path in Pictures rather than a new name.
        assertEquals(target.getPath(), HttpHelper.copy(host.activity, src.getPath()));
        assertEquals(target.getPath(), HttpHelper.copy(host.activity, src.getPath()));
        assertArrayEquals(BODY, read(target.getPath()));
        // A source that does not exist gives null.
        assertNull(HttpHelper.copy(host.activity, src.getPath() + ".gone"));

        JSONArray paths = JSONArray.parseArray("['" + src + "','" + src + ".gone','" + target + "']");
        // A list including a missing path still returns true, and both existing files are removed.
        assertTrue(HttpHelper.deleteFile(host.activity, paths));
        assertFalse(src.exists() || target.exists());

        // fileName keeps the last path segment without the query; with no suffix, or a null URL,
        // it makes defaultName plus digits plus .mp4.
        assertEquals("b.mp4", HttpHelper.fileName("http://h/a/b.mp4?x=1"));
        assertTrue(HttpHelper.fileName("http://h/a/clip").matches("defaultName\\d+\\.mp4"));
        assertTrue(HttpHelper.fileName(null).matches("defaultName\\d+\\.mp4"));
    }

    @Test
    public void imageURL2AlbumCachesUntilTheFileIsGone() {
        // The second call for the same URL is served from the cache, so the server counts one hit.
        String first = PHAssetHelper.imageURL2Album(base + "s.png");
        assertEquals(first, PHAssetHelper.imageURL2Album(base + "s.png"));
        assertEquals(1, hits.get());
        // Once the cached file is deleted, the next call downloads again and the count reaches 2.
        assertTrue(new File(first).delete());
        assertTrue(new File(PHAssetHelper.imageURL2Album(base + "s.png")).exists());
        assertEquals(2, hits.get());
        // A failed download gives an empty string, not null.
        assertEquals("", PHAssetHelper.imageURL2Album(base + "missing"));
    }

    private static byte[] read(String path) throws IOException {
        return java.nio.file.Files.readAllBytes(new File(path).toPath());
    }

    /** Whether this process still holds a descriptor on the file. */
    private static boolean isOpen(String path) throws IOException {
        // toRealPath resolves symlinks so the path matches the targets of the /proc/self/fd links,
        // a Linux procfs directory.
        Path file = new File(path).toPath().toRealPath();
        try (Stream<Path> fds = java.nio.file.Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return java.nio.file.Files.readSymbolicLink(fd).equals(file);
                } catch (IOException e) {
                    return false;
                }
            });
        }
    }

    /** The host's media scanner, which calls back for each path. */
    @Implements(MediaScannerConnection.class)
    public static class CallingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Calls back synchronously with a null Uri for each path, so downloads waiting for the
            // scan finish without a real scanner.
            for (String path : paths) callback.onScanCompleted(path, null);
        }
    }
}
