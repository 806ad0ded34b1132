/*
 * Creates a named media entry in the shared Pictures folder. On Android 10 (API 29, Q) and later
 * this goes through MediaStore; on earlier versions it is a plain file in the public Pictures
 * directory. saveImage registers a JPEG and saveVideo an MP4. Each method opens an output stream
 * to the new entry and closes it before returning, and an IOException propagates if the stream
 * cannot be opened.
 */
package com.quanotra.uniplugin.dyusersdk;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Gallery {
    public static void saveImage(Activity context, String name) throws IOException {
        OutputStream fos = null;
        // On Q and later the row is described by display name, MIME type and a relative path under
        // Pictures, and the content resolver inserts it and then opens its stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = context.getContentResolver().openOutputStream(imageUri);
        } else {
            // Below Q the name becomes the file name inside the public Pictures directory, and an
            // existing file with that name is truncated when the stream opens.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, name);
            fos = new FileOutputStream(image);

        }

        fos.close();
    }

    public static void saveVideo(Activity context, String name) throws IOException {
        OutputStream fos = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // TITLE and DISPLAY_NAME both take the same name, and the MP4 row is placed under the
            // Pictures relative path.
            ContentValues contentValues = new ContentValues(3);
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.TITLE, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // The video row goes into the Video collection, in the Pictures folder; MediaStore
            // refuses a video/mp4 row in the Images collection.
            Uri videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = context.getContentResolver().openOutputStream(videoUri);
        } else {
            // As in saveImage, videos on versions before Q go into the public Pictures directory,
            // and an existing file with that name is truncated when opened.
            String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File video = new File(picturesDir, name);
            fos = new FileOutputStream(video);

        }

        fos.close();

    }
}
