/*
 * Shows the product groups in G.gorohkala as a list in the app font. Its back button only finishes
 * this screen, so whatever screen lies beneath it on the back stack shows again.
 */
package com.dorlatix.omid.ramonacustomer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

public class ActivityListGorohKala extends ActivityEnhanced {
    ListView lstContent;
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        lstContent = findViewById(R.id.lstContent);
        btn_back = findViewById(R.id.btn_back);
        // Runs after setContentView, because only then do the inflated views exist to take the
        // font.
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        lstContent.setAdapter(new AdapterGorohKala(G.gorohkala));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
