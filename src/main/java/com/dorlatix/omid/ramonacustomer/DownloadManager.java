/*
 * Keeps one pending download per logo URL, mapped to the image view that should receive it.
 * initialize must run before the first request, or downloads is still null.
 */
package com.dorlatix.omid.ramonacustomer;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Downloads product logos into G.DIR_FINAL, each once, and shows each in the view that last asked
 * for it.
 */
public class DownloadManager {

    private static HashMap<String, ImageView> downloads;

    public static void initialize() {
        downloads = new HashMap<>();
    }

    public static void addToDownloadList(final String url, ImageView view) {
        // A second request for a URL that is still downloading only replaces the target view, so
        // the finished image goes to the newest view.
        boolean started = downloads.containsKey(url);
        downloads.put(url, view);
        if (started) {
            return;
        }
        final String path = G.DIR_FINAL + "/" + HelperString.getFileName(url);
        FileDownloader.download(url, path, new OnProgressDownloadListener() {
            @Override
            public void onProgressDownload(int percent, int downloadedSize, int fileSize) {
                if (percent >= 100) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;
                    // The entry is removed on completion, so a later request for the same URL
                    // downloads again. inSampleSize 8 decodes the image at one eighth of its width
                    // and height.
                    downloads.remove(url).setImageBitmap(BitmapFactory.decodeFile(path, options));
                }
            }
        });
    }
}
