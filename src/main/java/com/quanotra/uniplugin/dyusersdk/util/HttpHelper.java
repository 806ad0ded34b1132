/*
 * Moves files between the network, app-specific external storage and the public Pictures folder,
 * then asks the media scanner to index the result. Downloads run on their own threads and report
 * back through DownEvent. downloadSync wraps the single-file download with a latch so a caller can
 * wait for the outcome. Downloaded files are saved in the ShareData external files directory
 * resolved by Files.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HttpHelper {
    /**
     * Deletes each listed path that exists and logs the outcome to standard error; it returns true
     * whatever happened.
     */
    public static boolean deleteFile(Activity context, JSONArray jsonArray) {
        String[] scanPaths = new String[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); ++i) {
            String scanPath = scanPaths[i] = jsonArray.getString(i);
            File f = new File(scanPath);
            if (f.exists()) {
                boolean del = f.delete();
                System.err.println("删除文件:" + f.getAbsolutePath() + "   " + del);
            }
        }

        // Every path in the array is rescanned, so the media store drops their entries.
        if (scanPaths.length > 0) {
            MediaScannerConnection.scanFile(context, scanPaths, null,
                    (path, uri) -> {
                    });
        }
        return true;
    }

    public static String fileName(String localPath) {
        try {
            String[] names = localPath.split("\\?")[0].split("/");
            String lastName = names[names.length - 1];
            if (lastName.contains(".")) {
                return lastName;
            } else {
                return "defaultName" + new Random().nextInt(100000) + ".mp4";
            }
        } catch (Exception e) {
            // Reached for null input, or when the part before '?' splits into no segments, such as
            // "/". It returns the whole input, not just its name, when the last segment has a dot,
            // and a random default name otherwise.
            try {
                if (localPath != null && localPath.length() > 0) {
                    String str = localPath.replace('\\', '/');
                    int idx = str.lastIndexOf('/');
                    if (idx != -1) {
                        String name = str.substring(idx + 1);
                        if (name.contains(".")) {
                            return localPath;
                        }
                    }
                }
            } catch (Exception ee) {
            }
            return "defaultName" + new Random().nextInt(100000) + ".mp4";
        }
    }

    /**
     * Copies localPath into the public Pictures directory under the same name, replacing an
     * existing file. If that file can't be deleted, a random 0..999999 prefix is added, as in
     * "123456_a.jpg". Returns the new absolute path, or null when opening or copying fails.
     */
    public static String copy(Context context, String localPath) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File srcFile = new File(localPath);
        String name = srcFile.getName();
        File targetFile = new File(picturesDir, name);

        if (targetFile.exists()) {
            if (!targetFile.delete()) {
                int rand = new Random().nextInt(1000000);
                name = rand + "_" + name;
                targetFile = new File(picturesDir, name);
            }
        }
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;

        try {
            //create file input stream
            inputChannel = (new FileInputStream(localPath)).getChannel();
            //create file output stream
            outputChannel = (new FileOutputStream(targetFile)).getChannel();
            //copy file
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing here releases both channels on the success path and the failure path.
            try {
                if (inputChannel != null) inputChannel.close();
                if (outputChannel != null) outputChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Rescans so the copy shows up in the gallery; its MIME type comes from its suffix.
        MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, null,
                (path, uri) -> {
                });
        return targetFile.getAbsolutePath();
    }

    /**
     * Blocks for up to 60 seconds. Index 0 holds the saved path on success and index 1 the error
     * message on failure; both stay null if neither callback fires in time.
     */
    public static String[] downloadSync(Context context, String url, String fileName) {
        CountDownLatch controller = new CountDownLatch(1);
        // An array so the anonymous callback can write results back; after a timeout the callback
        // may still write to it later.
        String[] fileOrError = new String[]{null, null};
        HttpHelper.download(context, url, fileName, new HttpHelper.DownEvent() {
          @Override
          public void onDone(String url, String filePath) {
            fileOrError[0] = filePath;
            controller.countDown();
          }

          @Override
          public void onError(String url, String error) {
            fileOrError[1] = error;
            controller.countDown();
          }
        });

        try {
            controller.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return fileOrError;
    }

    /**
     * Overwrites any existing file of that name in the share directory. onDone runs on the worker
     * thread right after the scan request, without waiting for the scan to finish.
     */
    public static void  download(Context context, String url, String fileName, DownEvent event) {
        new Thread(() -> {
            try (ReadableByteChannel rbc = Channels.newChannel(new URL(url).openStream())) {
                File saveFile = Files.getExtFile(fileName);
                try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                    // Passing Long.MAX_VALUE as the count copies until the stream ends.
                    fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
                }
                MediaScannerConnection.scanFile(context, new String[]{saveFile.getAbsolutePath()}, null,
                        (path, uri) -> {
                        });
                event.onDone(url, saveFile.getAbsolutePath());
            } catch (Exception e) {
                event.onError(url, "下载文件错误："+e.getMessage());
            }
        }).start();
    }

    /**
     * Starts one thread per URL, each writing to a random file name that keeps the URL's suffix,
     * with mp4 as the default. Callbacks run on background threads in no fixed order.
     */
    public static void download(Context context, JSONArray download , DownEvent event) {
        for(int i = 0 ;i<download.size();i++) {
            String url = download.getString(i);
            new Thread(() -> {
                try (ReadableByteChannel rbc = Channels.newChannel(new URL(url).openStream())) {
                    File saveFile = Files.getExtRandFile(url);
                    try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                        fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
                    }
                    MediaScannerConnection.scanFile(context, new String[]{saveFile.getAbsolutePath()}, null,
                            (path, uri) -> {
                                // Here onDone fires from the scan-completion callback, so the file
                                // is indexed before the listener hears of it.
                                event.onDone(url, saveFile.getAbsolutePath());
                            });
                } catch (Exception e) {
                    event.onError(url, "下载文件错误"+e.getMessage());
                }
            }).start();
        }}


    /**
     * Receives the outcome per URL: either the saved file path or an error message.
     */
    public interface DownEvent{
        void onDone(String url, String filePath);
        void onError(String url, String error);
    }
}
