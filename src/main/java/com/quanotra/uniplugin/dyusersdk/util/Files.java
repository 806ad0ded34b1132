/*
 * Builds file names and locations in the app-specific external ShareData directory. It also turns
 * local files into content URI strings and grants two fixed package names read access to them. The
 * context and provider authority both come from VniDouyinModule.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanotra.uniplugin.dyusersdk.DyFileProvider;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Files {
    private static final String SHARE_ROOT = "ShareData";

    /**
     * Returns the text after the last dot only when that dot is in the final path segment. For
     * example "a.b/clip" gives defSuffix, "clip.mp4" gives "mp4" and "clip." gives defSuffix.
     * Backslashes count as separators.
     */
    public static String getSuffixName(String fileName, String defSuffix) {
        if (fileName == null) return null;
        fileName = fileName.replace('\\', '/');
        int dotIndex = fileName.lastIndexOf('.');
        int slashIndex = fileName.lastIndexOf('/');
        if (-1 != dotIndex && dotIndex >= slashIndex) {
            String suffixName = fileName.substring(dotIndex + 1);
            if (suffixName.length() == 0) return defSuffix;
            else return suffixName;
        }
        return defSuffix;
    }

    public static String getRandName(String path, String defSuffix) {
        // The number ranges from 0 to 9999999, giving names such as "4821.mp4".
        return new Random().nextInt(10000000) + "." + getSuffixName(path, defSuffix);
    }

    public static File getExtFile(String fileName) {
        return new File(VniDouyinModule.getContext().getExternalFilesDir(SHARE_ROOT), fileName);
    }

    public static File getExtRandFile(String url) {
        return getExtFile(getRandName(url, "mp4"));
    }

    public static String contentURL(String localURL) {
        return Files.contentURL(new File(localURL));
    }

    public static String contentURL(File localFile) {
        Context context = VniDouyinModule.getContext();
        Uri uri = DyFileProvider.getUriForFile(context, VniDouyinModule.getAuthority(), localFile);
        // Read access is granted to both packages each time a URI is produced.
        context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    public static ArrayList<String> convertAsContent(ArrayList<String> stringArrayList) {
        ArrayList<String> urls = new ArrayList<>();
        for (String url : stringArrayList) {
            // Entries already starting with "content" pass through; every other entry is treated
            // as a local file path.
            if (url.startsWith("content")) {
                urls.add(url);
            } else {
                urls.add(contentURL(url));
            }
        }
        return urls;
    }

}
