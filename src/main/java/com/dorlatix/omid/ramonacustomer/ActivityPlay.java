/*
 * Shows a media file in a WebView. The file's address is a fixed uploads base plus
 * ActivityNamayeshkala.filenamevideo. Opening the screen shows a "please wait" toast and sets up
 * the WebView with JavaScript and DOM storage on and file access off. Any download the page starts
 * is handed to DownloadManager and saved in the public Downloads folder under the name from
 * HelperString.getFileName. The refresh button applies the same setup and loads the address again.
 * btn_back and the hardware back key step back through the WebView history, and close the screen
 * only when that history is empty.
 */
package com.dorlatix.omid.ramonacustomer;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityPlay extends AppCompatActivity {
    /**
     * Holds the one WebView shared by onCreate, the button handlers and onKeyDown.
     */
    WebView web;

    Button btn_back, btn_refresh;
    TextView txt_onvan;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        web = findViewById(R.id.web);
        txt_onvan = findViewById(R.id.txt_onvan);
        btn_back = findViewById(R.id.btn_back);
        btn_refresh = findViewById(R.id.btn_refresh);


        // createFromAsset throws a RuntimeException if this asset path is not packaged.
        Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/B Nazanin.TTF");
        txt_onvan.setTypeface(font);
        // Shown before the page load starts, so the user sees it while the media is fetched.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_montazer_bemanid,
                findViewById(R.id.toast_layout_root));
        final Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();


        web.setWebViewClient(new MyWebViewClient());
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setSaveFormData(true);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowContentAccess(true);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setMediaPlaybackRequiresUserGesture(true);
        web.getSettings().setSupportMultipleWindows(true);
        // Each download goes to the system DownloadManager. A notification shows while it runs and
        // after it completes, and the file is written to Downloads under the name taken from the
        // URL. The enqueue id is not kept.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                String filename = HelperString.getFileName(url);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);

            }
        });
        // String concatenation turns a null filenamevideo into the text "null", so the name must
        // be set before this screen opens.
        web.loadUrl("http://media.example/uploads/" + ActivityNamayeshkala.filenamevideo);
        // Repeats the whole setup and reloads the start address, so any page reached by navigation
        // is left behind.
        btn_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                web.setWebViewClient(new MyWebViewClient());
                web.setWebViewClient(new WebViewClient());
                web.getSettings().setLoadWithOverviewMode(true);
                web.getSettings().setJavaScriptEnabled(true);
                web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                web.getSettings().setLoadsImagesAutomatically(true);
                web.getSettings().setSaveFormData(true);
                web.getSettings().setAllowFileAccessFromFileURLs(false);
                web.getSettings().setAllowFileAccess(false);
                web.getSettings().setAllowContentAccess(true);
                web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                web.getSettings().setDomStorageEnabled(true);
                web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                web.getSettings().setMediaPlaybackRequiresUserGesture(true);
                web.getSettings().setSupportMultipleWindows(true);
                web.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent,
                                                String contentDisposition, String mimetype,
                                                long contentLength) {
                        String filename = HelperString.getFileName(url);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                    }
                });
                web.loadUrl("http://media.example/uploads/" + ActivityNamayeshkala.filenamevideo);

            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // History is used first; the view is destroyed and the screen finished only when
                // nothing is left to go back to.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    web.destroy();
                    finish();
                }
            }
        });
    }

    /**
     * Loads every requested link in the same view and returns true to mark it handled.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the BACK key on its down event is handled here. Returning true consumes it, so the
        // default back handling that would finish the activity does not also run. Other keys go to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (web.canGoBack() == true) {
                        web.goBack();
                    } else {
                        web.destroy();
                        finish();
                    }
                    return true;
            }

        return super.onKeyDown(keyCode, event);
    }


}
