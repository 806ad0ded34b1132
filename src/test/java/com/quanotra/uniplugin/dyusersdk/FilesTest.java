/*
 * Checks Files against Robolectric's content resolver. Local paths become content URIs through the
 * plugin's file provider, and those URIs open to the written bytes for the external share folder,
 * the cache directory and shared external storage. Content URIs that are already in the list pass
 * through unchanged. A second test covers suffix extraction and random file names.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;

import com.quanotra.uniplugin.dyusersdk.util.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Content URIs through DyFileProvider, and file names. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    @Test
    public void contentUrlsOpenInEveryRoot() throws Exception {
        // Host clears FileProvider's cached roots, so this test's fresh folders are resolved.
        Host host = new Host(false);
        File file = Files.getExtFile("x.jpg");
        java.nio.file.Files.write(file.toPath(), "x".getBytes());
        // A file from getExtFile maps to the external_files root under ShareData.
        String url = "content://com.sollenor.film.dyfileprovider/external_files/ShareData/x.jpg";
        // The order is kept, and a URI already in content form stays as given.
        assertEquals(Arrays.asList("content://other/y", url),
                Files.convertAsContent(new ArrayList<>(Arrays.asList("content://other/y", file.getPath()))));
        assertOpens(host, url, url, "x");
        File cached = new File(host.activity.getCacheDir(), "c.mp4");
        java.nio.file.Files.write(cached.toPath(), "c".getBytes());
        // Files in the app cache map to the cache root.
        assertOpens(host, "content://com.sollenor.film.dyfileprovider/cache/c.mp4", Files.contentURL(cached.getPath()), "c");
        File shared = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        shared.getParentFile().mkdirs();
        java.nio.file.Files.write(shared.toPath(), "d".getBytes());
        // Files elsewhere on external storage map to the external root with their relative path.
        assertOpens(host, "content://com.sollenor.film.dyfileprovider/external/DCIM/clip.mp4", Files.contentURL(shared.getPath()), "d");
    }

    private static void assertOpens(Host host, String expected, String url, String content) throws Exception {
        assertEquals(expected, url);
        // Reading through the resolver shows the provider maps the URI back to the written file.
        try (InputStream in = host.activity.getContentResolver().openInputStream(Uri.parse(url))) {
            assertArrayEquals(content.getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void suffixesAndRandomNames() {
        // Backslash separators still give the text after the last dot.
        assertEquals("mp4", Files.getSuffixName("d\\x.mp4", "jpg"));
        // A dot in a folder name, not in the file name, gives the default.
        assertEquals("jpg", Files.getSuffixName("a.b/c", "jpg"));
        // A trailing dot with nothing after it gives the default.
        assertEquals("jpg", Files.getSuffixName("x.", "jpg"));
        // A null path gives null, not the default.
        assertNull(Files.getSuffixName(null, "jpg"));
        // Random names have one to seven digits and keep the URL's own suffix over the default.
        assertTrue(Files.getRandName("http://h/v.mov", "mp4").matches("\\d{1,7}\\.mov"));
    }
}
