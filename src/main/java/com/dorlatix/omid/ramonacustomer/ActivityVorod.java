/*
 * Splash screen that waits two seconds, then either loads data and moves on or, without a network,
 * shows a blocking message. When connected it starts the Commands reads, copies the stored shop
 * name, subscription number and customer type from the "Prefs" file into G, and picks the next
 * screen from the SK flag in G.preferences. The activity finishes itself in onStop, so it does not
 * stay in the back stack.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class ActivityVorod extends AppCompatActivity {

    public static Typeface typeFaceDefault;
    AlertDialog.Builder alertBuilder;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vorod);

        alertBuilder = new AlertDialog.Builder(this);

        // Counts down 2000 ms with a tick every 1000 ms; only onFinish does any work.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (G.isNetworkConnected()) {
                    Commands.readdarbareh();
                    Commands.readertebat();
                    Commands.read();
                    Commands.readgorohkala();
                    Commands.readshomarehkart();
                    Commands.readersalbarnameh();
                    Commands.readupdate();

                    G.name_foroshgah_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("name_foroshgah_shared", "");
                    G.shomareh_eshterak_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("shomareh_eshterak_shared", "");
                    // G.searchsefaresh must be built from the stored shop name before
                    // readsearchsefaresh runs; a stored name X gives name_foroshgah='X'.
                    G.searchsefaresh = "name_foroshgah='" + G.name_foroshgah_shared + "'";
                    Commands.readsearchsefaresh();
                    //بخش نوع
                    G.noe_moshtari_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("noe_moshtari_shared", "");

                    //body read sk pref
                    boolean sk=G.preferences.getBoolean("SK", false);
                    // SK true opens ActivityShoro, otherwise ActivityDaryaftShomareh; a missing
                    // key reads as false.
                    if (sk == true) {
                        Intent intent = new Intent(ActivityVorod.this, ActivityShoro.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityVorod.this, ActivityDaryaftShomareh.class);
                        startActivity(intent);
                    }
                } else {
                    alertBuilder.setTitle("پیام!");
                    alertBuilder.setMessage("دستگاه شما به اینترنت متصل نیست!" +
                            "برای استفاده از این نرم افزارنیاز به اتصال به اینترنت می باشد.");
                    alertBuilder.setIcon(R.drawable.logo);
                    // Not cancelable, so the dialog can only be left through its button, whose
                    // handler shows a toast and closes the splash.
                    alertBuilder.setCancelable(false);

                    alertBuilder.setPositiveButton("تایید", null);

                    // A builder keeps a single positive button, so this call replaces any positive
                    // button set earlier, including the "Yes" one set after the timer starts.
                    alertBuilder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(G.context, "اتصال شما به اينترنت برقرار نيست!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                }
            }
        }.start();
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(G.context, "اتصال شما به اينترنت برقرار نيست!", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the splash as soon as the next screen covers it, so Back from
        // there does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash left before the two seconds end opens nothing later.
        timer.cancel();
        super.onDestroy();
    }
}
