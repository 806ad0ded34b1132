/*
 * Loads an image file through Glide on a new worker thread while the calling thread blocks on a
 * one-count latch. It then returns the original dimensions and either the full bitmap or a copy
 * scaled to a given width. The worker writes the shared result field before counting down, so the
 * caller reads it only after the load has finished or failed. A failed load leaves the result
 * null.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class AsyncQuery {
    /**
     * One count per query, released once by the worker whether the load succeeds or fails.
     */
    private final CountDownLatch countDownLatch = new CountDownLatch(1);
    public static Result readBitmap(Activity context, String path, int width){
        AsyncQuery query = new AsyncQuery();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<Bitmap> submit = Glide.with(context)
                            .asBitmap()
                            .load(Uri.fromFile(new File(path)))
                            .submit();
                    Bitmap bitmap = submit.get();
                    query.result = new Result();
                    query.result.imageHeight = bitmap.getHeight();
                    query.result.imageWidth  = bitmap.getWidth();
                    // The dimensions are those of the decoded bitmap; scaling changes only the
                    // stored bitmap, which is null if asWidth fails.
                    if (width==-1) query.result.result = bitmap;
                    else query.result.result = PHAssetHelper.asWidth(bitmap, width);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Counted down outside the try so that a failed load still releases the waiting
                // caller.
                query.countDownLatch.countDown();
            }
        });
        thread.start();
        // Waits with no timeout; if interrupted, keeps the interrupt and returns whatever result is
        // set so far, possibly null.
        try{ query.countDownLatch.await();} catch (Exception e){e.printStackTrace(); Thread.currentThread().interrupt();}
        return query.result;
    }
    public AsyncQuery.Result result;
    public static class Result{
        public  Bitmap result;
        public  int imageHeight;
        public  int imageWidth;
    }
}
