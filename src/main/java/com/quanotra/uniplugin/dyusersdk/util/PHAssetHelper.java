/*
 * Image and media utilities: scaling bitmaps to a width, encoding them as base64 data URIs, MD5
 * hashing of strings and files, and describing picked Photo entries as JSON. imageURL2Album caches
 * remote images, using the MD5 of the URL as the key of a LocalDb entry that holds the local path.
 * A stale entry is dropped when its file is gone, and a cache miss triggers a blocking download
 * through HttpHelper.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PHAssetHelper {
    /**
     * Keeps the aspect ratio: 1000x500 scaled to 300 gives scale 0.3 and a 300x150 bitmap, with
     * the height truncated. The output is RGB_565, so alpha is lost. Any exception, such as a
     * newWidth of 0 making createBitmap fail, returns null.
     */
    public static Bitmap asWidth(Bitmap bitmap, int newWidth) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale = newWidth * 1.0f / (width * 1.0f);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale, 0, 0);
            Bitmap result = Bitmap.createBitmap(newWidth, (int) (height * 1.0f / (width * 1.0f) * newWidth), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, matrix, paint);
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The width is truncated to int; -1 returns the image unscaled.
     */
    public static AsyncQuery.Result getCover(Activity context, String path, double width) {
        return AsyncQuery.readBitmap(context, path, (int) width);
    }

    /**
     * Quality is compressionQuality times 100, truncated, so 0.85 gives 85; PNG is lossless and
     * ignores it. Any mimeType other than "png" (in any case) encodes JPEG. Returns a data URI
     * such as "data:image/jpeg;base64,...", or null for a null image or a write failure.
     */
    public static String image2Base64(Bitmap image, String mimeType, double compressionQuality) {
        if (image != null) {
            ByteArrayOutputStream baos = null;
            String type = "png";
            try {
                baos = new ByteArrayOutputStream();
                if ("png".equalsIgnoreCase(mimeType)) {
                    type = "png";
                    image.compress(Bitmap.CompressFormat.PNG, (int) (compressionQuality * 100.), baos);
                } else {
                    type = "jpeg";
                    image.compress(Bitmap.CompressFormat.JPEG, (int) (compressionQuality * 100.), baos);
                }
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                String imageBase64 = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
                if (imageBase64 != null) {
                    return "data:image/" + type + ";base64," + imageBase64;
                }
                return imageBase64;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static String getStringMd5(String args) {
        String value = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on that charset.
            byte[] digestBytes = md5.digest(args.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                int bt = b & 0xff;
                // Pads bytes below 16 with a zero so each byte gives two hex digits and the result
                // is 32 lowercase characters.
                if (bt < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(bt));
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getMd5(String path) {
        RandomAccessFile raf = null;
        try {
            File file = new File(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (file.exists()) {
                raf = new RandomAccessFile(file, "r");
                // Reads in 10 MiB chunks so large files are hashed without loading them whole.
                byte[] buffer = new byte[10 * 1024 * 1024];
                int len;
                while ((len = raf.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
                // BigInteger drops leading zero digits, which is why the string is left-padded to
                // 32.
                BigInteger bi = new BigInteger(1, md.digest());
                StringBuilder builder = new StringBuilder(bi.toString(16));
                while (builder.length() < 32) {
                    builder.insert(0, "0");
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Also returned for a missing file or any read error.
        return "";
    }


    public static JSONObject getExtraInfo(Photo photo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", photo.name);
        jsonObject.put("width", photo.width);
        jsonObject.put("height", photo.height);
        jsonObject.put("path", photo.path);
        jsonObject.put("size", photo.size);
        jsonObject.put("duration", photo.duration);
        // identifier repeats the path value.
        jsonObject.put("identifier", photo.path);
        jsonObject.put("mediaType", getType(photo.type));
        return jsonObject;
    }

    /**
     * Takes the part before the first slash, so "video/mp4" gives "video"; a null type fails
     * inside the try and null is returned.
     */
    private static String getType(String mimeType) {
        try {
            return mimeType.split("/")[0];
        } catch (Exception e) {
        }
        return mimeType;
    }


    /**
     * On a cache miss this blocks the caller for up to 60 seconds. Returns the cached or newly
     * downloaded local path, or "" when the download fails or times out; only successful downloads
     * are recorded.
     */
    public static String imageURL2Album(String url) {

        String md5 = getStringMd5(url);
        String album = getMediaUseMd5(md5);
        if (album != null && isMediaExist(album, md5)) return album;

        // The random name keeps the URL's suffix, with jpg as the default.
        String name = Files.getRandName(url, "jpg");
        String[] resultOrError = HttpHelper.downloadSync(VniDouyinModule.getContext(), url, name);
        if (resultOrError[0] == null) {
            Log.d("Download Error", resultOrError[1]);
            return "";
        } else {
            LocalDb.save(md5, resultOrError[0]);
            return resultOrError[0];
        }
    }

    /**
     * As a side effect, removes the cache entry when its file is gone, so the next call downloads
     * again.
     */
    private static boolean isMediaExist(String path, String md5) {
        File file = new File(path);
        if (!file.exists()) {
            LocalDb.del(md5);
        }
        return file.exists();
    }

    private static String getMediaUseMd5(String md5) {
        String path = LocalDb.get(md5);
        // LocalDb returns "" for missing keys, and this maps that to null.
        if (path == null || path.length() == 0) return null;
        return path;
    }
}
