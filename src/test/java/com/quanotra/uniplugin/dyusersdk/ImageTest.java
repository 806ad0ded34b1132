/*
 * Tests PHAssetHelper's image helpers. getCover loads a cover through Glide and reports the real
 * size along with a bitmap scaled when a width is given. image2Base64 makes a data URL,
 * getExtraInfo maps a Photo to JSON, and the two md5 functions give 32-character hex. Each test
 * builds its own input in memory or under Files.getExtFile.
 */
package com.quanotra.uniplugin.dyusersdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.util.AsyncQuery;
import com.quanotra.uniplugin.dyusersdk.util.Files;
import com.quanotra.uniplugin.dyusersdk.util.PHAssetHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CompletableFuture;

/** Covers through Glide, base64, extra info and md5 digests. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    /**
     * Expected digest for the test input; it begins with zeros, so the hex must be padded to keep
     * them.
     */
    private static final String ZEROS_MD5 = "0000000018e6137ac2caab16074784a6";

    @Test
    public void coverHasTheRealSizeAndScalesToWidth() throws Exception {
        Host host = new Host(false);
        File png = Files.getExtFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 20 PNG, so width and height differ and scaling can be checked.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Width -1 means no scaling, so the bitmap keeps 40x20.
        assertEquals("40x20 40x20", size(PHAssetHelper.getCover(host.activity, png.getPath(), -1)));
        // Width 10 scales by 10/40, turning height 20 into 5, while imageWidth and imageHeight
        // still report 40x20.
        assertEquals("40x20 10x5", size(PHAssetHelper.getCover(host.activity, png.getPath(), 10.0)));
        // A file that does not exist gives null.
        assertNull(PHAssetHelper.getCover(host.activity, png.getPath() + ".gone", -1));
        // A load that cannot start still releases the caller.
        assertNull(CompletableFuture.supplyAsync(() -> PHAssetHelper.getCover(host.activity, null, -1)).get(10, SECONDS));
    }

    @Test
    public void base64IsPngOnlyForPngElseJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // The format name is matched without regard to case, so "PNG" still gives image/png.
        assertTrue(PHAssetHelper.image2Base64(bitmap, "PNG", 1).startsWith("data:image/png;base64,iVBORw0KGgo"));
        // Any format other than png, here gif, falls back to JPEG.
        assertTrue(PHAssetHelper.image2Base64(bitmap, "gif", 0.5).startsWith("data:image/jpeg;base64,/9j/"));
        // A null bitmap gives null.
        assertNull(PHAssetHelper.image2Base64(null, "png", 1));
    }

    @Test
    public void extraInfoOfAPhoto() {
        Photo photo = new Photo();
        photo.name = "v.mp4";
        photo.path = "/d/v.mp4";
        photo.type = "video/mp4";
        photo.width = 8;
        photo.height = 6;
        photo.size = 100;
        photo.duration = 3000;
        // A video MIME type gives mediaType video, and identifier repeats the path.
        assertEquals(JSON.parseObject("{name:'v.mp4',width:8,height:6,path:'/d/v.mp4',size:100,duration:3000,"
                + "identifier:'/d/v.mp4',mediaType:'video'}"),
                JSON.parseObject(PHAssetHelper.getExtraInfo(photo).toJSONString()));
    }

    @Test
    public void md5DigestsKeepLeadingZeros() throws Exception {
        // Built for its side effect: it creates a VniDouyinModule with a context, which the static
        // getContext reads.
        new Host(false);
        File file = Files.getExtFile("md5.txt");
        java.nio.file.Files.write(file.toPath(), "jk8ssl".getBytes());
        // File and string digests of the same bytes agree.
        assertEquals(ZEROS_MD5, PHAssetHelper.getMd5(file.getPath()));
        assertEquals(ZEROS_MD5, PHAssetHelper.getStringMd5("jk8ssl"));
        // An unreadable file gives an empty string.
        assertEquals("", PHAssetHelper.getMd5(file.getPath() + ".gone"));
    }

    private static String size(AsyncQuery.Result cover) {
        return cover.imageWidth + "x" + cover.imageHeight + " " + cover.result.getWidth() + "x" + cover.result.getHeight();
    }
}
