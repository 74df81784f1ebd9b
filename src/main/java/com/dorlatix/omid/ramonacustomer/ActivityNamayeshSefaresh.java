/*
 * Fills five text views from one StructTask and closes on back. Every value is read once, in
 * onCreate, so later changes to the order are not shown until the screen opens again.
 */
package com.dorlatix.omid.ramonacustomer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * One order of G.sefaresh, chosen by the extra "POSITION".
 */
public class ActivityNamayeshSefaresh extends AppCompatActivity {
    TextView txt_list_sefaresh, txt_zamaneh_tahvil, txt_jame_mablagh, txt_moshakhasat_moshtari, txt_anjam_shodeh;
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namayesh_sefaresh);
        txt_list_sefaresh = findViewById(R.id.txt_list_sefaresh);
        txt_zamaneh_tahvil = findViewById(R.id.txt_zamaneh_tahvil);
        txt_jame_mablagh = findViewById(R.id.txt_jame_mablagh);
        txt_moshakhasat_moshtari = findViewById(R.id.txt_moshakhasat_moshtari);
        txt_anjam_shodeh = findViewById(R.id.txt_anjam_shodeh);
        btn_back = findViewById(R.id.btn_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        // The index must lie within G.sefaresh. A missing extra gives 0, the first order, and any
        // out-of-range index makes get throw.
        StructTask item = G.sefaresh.get(getIntent().getIntExtra("POSITION", 0));
        txt_list_sefaresh.setText(item.list_sefaresh);
        // Each label is joined to the raw value as it is, with no number or date formatting.
        txt_zamaneh_tahvil.setText("زمان تحویل: " + item.zamaneh_tahvil);
        txt_jame_mablagh.setText("جمع مبلغ: " + item.jame_mablagh);
        txt_moshakhasat_moshtari.setText(item.moshakhasat_moshtari);
        // The boolean picks one of two fixed labels.
        txt_anjam_shodeh.setText(item.anjam_shodeh ? "انجام شده" : "انجام نشده");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
