/*
 * Each call starts its own thread, which streams the URL into a temporary file named after the
 * last part of path and then puts that file in place of whatever was at path. Reports are posted
 * through G.HANDLER after every chunk, so the listener receives them in order. On any exception
 * the temporary file is deleted and no further report is sent.
 */
package com.dorlatix.omid.ramonacustomer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on a worker thread into G.DIR_TEMP, moves it to its path when complete and
 * reports the progress on the main thread; only the last report, made once the file stands at its
 * path, has percent 100.
 */
public class FileDownloader {

    public static void download(final String url, final String path, final OnProgressDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tempFile = new File(G.DIR_TEMP + "/" + HelperString.getFileName(path));
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream input = connection.getInputStream();
                    int fileSize = connection.getContentLength();
                    FileOutputStream output = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[G.DOWNLOAD_BUFFER_SIZE];
                    int downloadedSize = 0;
                    int len;
                    while ((len = input.read(buffer)) > 0) {
                        output.write(buffer, 0, len);
                        downloadedSize += len;
                        // Percent is capped at 99 while streaming, so only the final report
                        // reaches 100. The long multiply avoids int overflow: 30,000,000 bytes
                        // times 100 is 3,000,000,000, which is past Integer.MAX_VALUE.
                        report(listener, Math.min(99, (int) (downloadedSize * 100L / fileSize)), downloadedSize, fileSize);
                    }
                    output.close();
                    input.close();
                    connection.disconnect();
                    File file = new File(path);
                    file.delete();
                    // If renameTo fails, no 100 report is ever sent, so a listener waiting for
                    // completion, such as DownloadManager's, never acts.
                    if (tempFile.renameTo(file)) {
                        // The last report gives the bytes actually written as both the downloaded
                        // size and the file size.
                        report(listener, 100, downloadedSize, downloadedSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tempFile.delete();
                }
            }
        }).start();
    }

    private static void report(final OnProgressDownloadListener listener, final int percent, final int downloadedSize, final int fileSize) {
        G.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressDownload(percent, downloadedSize, fileSize);
            }
        });
    }
}
