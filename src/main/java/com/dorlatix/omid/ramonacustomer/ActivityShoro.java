/*
 * Shows the home screen and, once in onCreate, compares the installed versionCode with
 * G.kode_update. It also stores the version as text in G.versionCode.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

/**
 * Home screen holding FragmentMoghadameh. A server update code greater than this app's
 * versionCode opens ActivityDownloaderUpdate.
 */
public class ActivityShoro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoro);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            G.versionCode = "" + versionCode;
            // For example, an update code of "12" with versionCode 11 opens the update screen, and
            // an equal or lower code does nothing. A null or non-numeric code throws
            // NumberFormatException, which is caught below.
            if (Integer.parseInt(G.kode_update) > versionCode) {
                startActivity(new Intent(ActivityShoro.this, ActivityDownloaderUpdate.class));
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
