/*
 * Shows a text screen: Commands.readdarbareh() is called, the current value of G.darbareh is put
 * into txt_darbareh, and the back button only finishes the activity.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ActivityDarbareh extends Activity {
    Button btn_back;
    TextView txt_darbareh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darbareh);
        btn_back = findViewById(R.id.btn_back);
        txt_darbareh = findViewById(R.id.txt_darbareh);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        // This call must come before setText, because the TextView shows whatever G.darbareh holds
        // at that moment.
        Commands.readdarbareh();
        txt_darbareh.setText(G.darbareh);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
