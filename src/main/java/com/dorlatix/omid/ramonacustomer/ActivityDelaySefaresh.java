/*
 * A worker thread steps a progress bar and a percent label from 0 to 100 on the shared
 * activity_delay layout, then opens ActivityListSefaresh and finishes this screen.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActivityDelaySefaresh extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay);
        final ProgressBar prgd = findViewById(R.id.prgd);
        final TextView txtd = findViewById(R.id.txtd);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // There are 101 passes of 10 ms each, roughly one second in all.
                for (int i = 0; i <= 100; i++) {
                    try {
                        Thread.sleep(10);
                        prgd.setProgress(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final int finalI = i;
                    // Each pass posts its own copy of i to G.HANDLER, and the posted runnable sets
                    // both the bar and the percent text.
                    G.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            prgd.setProgress(finalI);
                            txtd.setText(finalI + "%");
                        }
                    });
                }
                // The final pass left the bar at 100, so this branch runs and ActivityListSefaresh
                // replaces this screen.
                if (prgd.getProgress() >= 100) {
                    Intent intent = new Intent(ActivityDelaySefaresh.this, ActivityListSefaresh.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        thread.start();
    }
}
