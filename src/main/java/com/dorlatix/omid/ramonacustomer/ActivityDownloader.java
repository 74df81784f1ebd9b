/*
 * Downloads the file named by ActivityNamayeshkala.filenamevideo into G.DIR_FINAL, shows its
 * progress, then opens ActivityPlay. FileDownloader.download receives the listener built here.
 * Each callback sets the bar and a text such as "40% 2.0MB/5.0MB". Once a callback reports 100
 * percent or more, the player screen starts and this one finishes.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * نمایش ویدیو تا زمانی که همه ویدیو دانلود شود با تاخیر خواهد بود
 */
public class ActivityDownloader extends AppCompatActivity {
    ProgressBar prgDownload;
    TextView txtDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);
        prgDownload = findViewById(R.id.prgDownload);
        txtDownload = findViewById(R.id.txtDownload);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());


        OnProgressDownloadListener iListener = new OnProgressDownloadListener() {
            @Override
            public void onProgressDownload(int percent, int downloadedSize, int fileSize) {
                prgDownload.setProgress(percent);
                txtDownload.setText(percent + "% " + convertByteToMB(downloadedSize) + "/" + convertByteToMB(fileSize));

                // The >= test also accepts a reported percent above 100.
                if (percent >= 100) {
                    Intent intent = new Intent(ActivityDownloader.this, ActivityPlay.class);
                    startActivity(intent);
                    finish();
                }
            }


            // Divides by 1024 twice. For example, 3,145,728 bytes is 3072 KB, then 3.0 MB, shown
            // as "3.0MB"; the decimal mark follows the default locale.
            private String convertByteToMB(int byteLength) {
                //convert to KB
                float tempSize = (float) byteLength / 1024;
                //convert to MB
                tempSize = tempSize / 1024;
                return String.format("%.1fMB", tempSize);
            }


        };

        // Source and target both use ActivityNamayeshkala.filenamevideo, so the file keeps its
        // name under G.DIR_FINAL.
        FileDownloader.download("http://downloads.example/ramona_uploads/" + ActivityNamayeshkala.filenamevideo, G.DIR_FINAL + "/" + ActivityNamayeshkala.filenamevideo, iListener);

    }

    /**
     * Back only finishes this screen; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
