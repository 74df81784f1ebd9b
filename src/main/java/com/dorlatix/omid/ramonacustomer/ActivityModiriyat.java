/*
 * Main menu whose four buttons each start another screen on top of this one. This screen is never
 * finished here, so back from any of those screens returns to it. The font is applied to the whole
 * window before the buttons are wired.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Menu: product groups, my orders, about and contact.
 */
public class ActivityModiriyat extends AppCompatActivity {
    Button btn_goroh_kala, btn_sefaresh, btn_darbareh, btn_ertebat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modiriyat);
        btn_goroh_kala = findViewById(R.id.btn_goroh_kala);
        btn_sefaresh = findViewById(R.id.btn_sefaresh);
        btn_darbareh = findViewById(R.id.btn_darbareh);
        btn_ertebat = findViewById(R.id.btn_ertebat);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        open(btn_goroh_kala, ActivityListGorohKala.class);
        open(btn_sefaresh, ActivityDelaySefaresh.class);
        open(btn_darbareh, ActivityDarbareh.class);
        open(btn_ertebat, ActivityErtebat.class);
    }

    /**
     * Binds one button to start the given activity class. The parameter is final so the anonymous
     * listener can use it, and each call makes its own listener.
     */
    private void open(Button button, final Class<?> activity) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityModiriyat.this, activity));
            }
        });
    }
}
