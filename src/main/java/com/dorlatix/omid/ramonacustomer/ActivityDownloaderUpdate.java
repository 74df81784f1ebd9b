/*
 * Passes a URL, the target path G.DIR_FINAL/SampleCustomer.apk and a progress listener to
 * FileDownloader.download. Each callback shows the percent and the sizes in megabytes. At 100
 * percent the listener compares the file's signatures with this app's own. A mismatch deletes the
 * file and closes the screen, while a match opens the file with the package installer. Back only
 * closes the screen.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

public class ActivityDownloaderUpdate extends AppCompatActivity {
    ProgressBar prgDownloadVideo;
    TextView txtDownloadVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader_update);
        prgDownloadVideo = findViewById(R.id.prgDownloadVideo);
        txtDownloadVideo = findViewById(R.id.txtDownloadVideo);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());


        OnProgressDownloadListener iListener = new OnProgressDownloadListener() {
            @Override
            public void onProgressDownload(int percent, int downloadedSize, int fileSize) {
                prgDownloadVideo.setProgress(percent);
                txtDownloadVideo.setText(percent + "% " + convertByteToMB(downloadedSize) + "/" + convertByteToMB(fileSize));

                // The file is checked only once the reported percent reaches 100, so the signature
                // test reads the complete file.
                if (percent >= 100) {
                    // open the downloaded package with the installer
                    File apkFile = new File(G.DIR_FINAL + "/SampleCustomer.apk");
                    // Deleting the file on a mismatch leaves nothing in G.DIR_FINAL to install,
                    // and return skips the installer intent.
                    if (!isSignedLikeThisApp(apkFile)) {
                        apkFile.delete();
                        finish();
                        return;
                    }
                    // Uri.fromFile gives a file: URI, and the archive MIME type directs the view
                    // intent to the package installer. FLAG_ACTIVITY_NEW_TASK runs the installer
                    // in its own task.
                    Uri path = Uri.fromFile(apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }

            // Example: 1,572,864 bytes / 1024 = 1536 KB, / 1024 = 1.5, so the result is "1.5MB".
            private String convertByteToMB(int byteLength) {
                //convert to KB
                float tempSize = (float) byteLength / 1024;
                //convert to MB
                tempSize = tempSize / 1024;
                return String.format("%.1fMB", tempSize);
            }
        };

        FileDownloader.download("http://downloads.example/download/SampleCustomer.mp4", G.DIR_FINAL + "/SampleCustomer.apk", iListener);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns true only when the archive reports at least one signature and Arrays.equals finds it
     * equal, element by element and in the same order, to this installed app's signature array. An
     * archive the PackageManager cannot parse yields null and therefore false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
