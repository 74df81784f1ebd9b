/*
 * Shows the cart rows read from the local factor table. On confirmation it builds the order text,
 * its total and the stock left for each item, then moves on to ActivitySabadKharid. The ids in
 * G.araayfactor drive both the rows and the totals, and an id with no factor row is skipped. The
 * screen finishes on confirm, so back from the next step does not return here.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

/**
 * The cart from the factor table. Confirming sums it up for ActivitySabadKharid and ActivityPayan.
 */
public class ActivityListKharid extends ActivityEnhanced {
    ListView lstContent;
    Button btn_taeed, btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_kharid);
        lstContent = findViewById(R.id.lstContent);
        btn_taeed = findViewById(R.id.btn_taeed);
        btn_back = findViewById(R.id.btn_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        // readfactor fills G.factor on a worker thread; the list is bound once it has had time to.
        Commands.readfactor();
        G.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                lstContent.setAdapter(new AdapterListKharid(G.factor));
            }
        }, 1000);

        btn_taeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are reset before the loop, so they hold only this cart's rows
                // and not those of an earlier confirm.
                G.list_sefaresh = "";
                G.jame_gheymat_factor = 0;
                G.mojodi_factor1.clear();
                // In G.araayfactor's order, which ActivityPayan pairs with G.mojodi_factor1.
                for (int id : G.araayfactor) {
                    Cursor cursor = G.database.rawQuery("SELECT name_factor, teadad_factor, jame_gheymat_factor, mojodi_factor FROM factor WHERE id_factor1=?", new String[]{"" + id});
                    if (cursor.moveToFirst()) {
                        // Count and price are stored as text. For example, a row with count 2,
                        // total 2000 and stock 5 adds 2000 to the total and 5 - 2 = 3 to
                        // G.mojodi_factor1.
                        int teadad = Integer.parseInt(cursor.getString(1));
                        int jame_gheymat = Integer.parseInt(cursor.getString(2));
                        G.list_sefaresh += cursor.getString(0) + " - تعداد: " + teadad + " - مبلغ: " + jame_gheymat + "\n";
                        G.jame_gheymat_factor += jame_gheymat;
                        G.mojodi_factor1.add(Integer.parseInt(cursor.getString(3)) - teadad);
                    }
                    // Closed for every id, found or not, so a long cart leaves no cursor open.
                    cursor.close();
                }
                G.list_sefaresh_server = G.list_sefaresh;
                startActivity(new Intent(ActivityListKharid.this, ActivitySabadKharid.class));
                finish();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
