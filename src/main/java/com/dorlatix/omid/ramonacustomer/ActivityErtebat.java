/*
 * Shows a text screen: Commands.readertebat() is called, the current value of G.ertebat is put
 * into txt_ertebat, and the back button only finishes the activity.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ActivityErtebat extends Activity {
    Button btn_back;
    TextView txt_ertebat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ertebat);
        btn_back = findViewById(R.id.btn_back);
        txt_ertebat = findViewById(R.id.txt_ertebat);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        // This read comes before setText, because txt_ertebat shows whatever G.ertebat holds at
        // that moment.
        Commands.readertebat();
        txt_ertebat.setText(G.ertebat);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
