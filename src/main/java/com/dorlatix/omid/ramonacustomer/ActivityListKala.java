/*
 * Lists the products in G.kala and sends the user on to the cart, the settings or back to the
 * groups. Leaving by the settings button or by back always finishes this screen. Back also starts
 * a new group list, so returning to the groups never depends on what lies beneath on the back
 * stack.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

/**
 * The products of the chosen group, with buttons for the cart and the settings.
 */
public class ActivityListKala extends ActivityEnhanced {
    ListView lstContent;
    Button btn_sabad_kharid, btn_setting, btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_kala);
        lstContent = findViewById(R.id.lstContent);
        btn_sabad_kharid = findViewById(R.id.btn_sabad_kharid);
        btn_setting = findViewById(R.id.btn_setting);
        btn_back = findViewById(R.id.btn_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        lstContent.setAdapter(new AdapterListKala(G.kala));

        btn_sabad_kharid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart button does not finish this screen, so it stays on the back stack
                // beneath ActivityDelayKharid.
                startActivity(new Intent(ActivityListKala.this, ActivityDelayKharid.class));
            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivitySetting opens this list again when it closes.
                startActivity(new Intent(ActivityListKala.this, ActivitySetting.class));
                finish();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through onBackPressed, so the system back key and this
                // button both open the group list the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ActivityListKala.this, ActivityListGorohKala.class));
        finish();
    }
}
