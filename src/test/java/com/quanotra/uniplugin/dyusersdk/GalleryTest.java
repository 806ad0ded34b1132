/*
 * Checks that Gallery.saveImage and Gallery.saveVideo each add one MediaStore row to the image or
 * video collection. Each row must carry a MIME type matching the name and a relative path of
 * Pictures. row queries by display name and joins the two columns so one comparison checks both.
 */
package com.quanotra.uniplugin.dyusersdk;

import static android.provider.MediaStore.MediaColumns.DISPLAY_NAME;
import static android.provider.MediaStore.MediaColumns.MIME_TYPE;
import static android.provider.MediaStore.MediaColumns.RELATIVE_PATH;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gallery entries in Robolectric's MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void savesImageAndVideoEntriesInPictures() throws Exception {
        Host host = new Host(false);
        Gallery.saveImage(host.activity, "a.jpg");
        Gallery.saveVideo(host.activity, "b.mp4");
        assertEquals("image/jpeg Pictures", row(host, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg"));
        assertEquals("video/mp4 Pictures", row(host, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "b.mp4"));
    }

    private static String row(Host host, Uri collection, String name) {
        String[] columns = {MIME_TYPE, RELATIVE_PATH};
        String[] args = {name};
        try (Cursor c = host.activity.getContentResolver().query(collection, columns, DISPLAY_NAME + "=?", args, null)) {
            // Exactly one row per name is expected, so a duplicate insert fails here.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // Column order follows the projection: MIME type first, then relative path.
            return c.getString(0) + " " + c.getString(1);
        }
    }
}
