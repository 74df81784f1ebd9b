/*
 * Shows the cart summary: the text of G.list_sefaresh and the total in G.jame_gheymat_factor. It
 * copies that total into G.jkolghsefaresh, which ActivityPayan later sends as the order amount.
 * Confirm opens the delivery-time screen. Back, by button or hardware key, returns to
 * ActivityListGorohKala, and this screen closes in both cases.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ActivitySabadKharid extends AppCompatActivity {
    ListView lstContent;
    private ArrayAdapter adapter;
    final ContentValues values = new ContentValues();
    StructTask note;
    Button btn_taeed, btn_back;
    TextView txt_n_sefaresh, txt_mablagh;
    public static ArrayList<Integer> araayint = new ArrayList<Integer>();
    public static ArrayList<Integer> araayint1 = new ArrayList<Integer>();
    public int sum;
    public static Cursor allrows;
    public static String[] data;
    public static ArrayList<String> ID1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sabad_kharid);
        txt_n_sefaresh = findViewById(R.id.txt_n_sefaresh);
        txt_mablagh = findViewById(R.id.txt_mablagh);
        btn_taeed = findViewById(R.id.btn_taeed);
        btn_back = findViewById(R.id.btn_back);
        lstContent = findViewById(R.id.lstContent);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());


        txt_n_sefaresh.setText("" + G.list_sefaresh);
        txt_mablagh.setText("" + G.jame_gheymat_factor);
        // Copied here so the checkout screen sends the total shown on this screen; without it,
        // ActivityPayan would send whatever value the field last held.
        G.jkolghsefaresh = G.jame_gheymat_factor;

        // Moves on to delivery-time selection and closes the cart, so going back returns to the
        // group list instead.
        btn_taeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySabadKharid.this, ActivityZamanTahvil.class);
                startActivity(intent);
                finish();

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySabadKharid.this, ActivityListGorohKala.class);
                startActivity(intent);
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with an explicit return to the group list.
        Intent intent = new Intent(ActivitySabadKharid.this, ActivityListGorohKala.class);
        startActivity(intent);
        finish();

    }
}
