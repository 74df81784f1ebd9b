/*
 * Shows one product, lets the user add it to the cart and opens the video screen for it. The cart
 * is kept in the shared G.araayfactor id list and the G.teadad_aghlam_sabad_kharid counter. The
 * video file name is handed over through the static filenamevideo field, which is set just before
 * ActivityDownloader starts.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One product of G.kala, chosen by the extra "POSITION": its details, the cart button and its
 * video.
 */
public class ActivityNamayeshkala extends AppCompatActivity {
    /**
     * Static, so it holds only the name set by the most recent video press on any product screen.
     */
    public static String filenamevideo;
    ImageView img_logo;
    TextView txt_name, txt_tozih, txt_mojodi, txt_gheymat;
    Button btn_sabad_kharid, btn_video, btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namayesh_kala);
        img_logo = findViewById(R.id.img_logo);
        txt_name = findViewById(R.id.txt_name);
        txt_tozih = findViewById(R.id.txt_tozih);
        txt_mojodi = findViewById(R.id.txt_mojodi);
        txt_gheymat = findViewById(R.id.txt_gheymat);
        btn_sabad_kharid = findViewById(R.id.btn_sabad_kharid);
        btn_video = findViewById(R.id.btn_video);
        btn_back = findViewById(R.id.btn_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        final StructTask item = G.kala.get(getIntent().getIntExtra("POSITION", 0));
        txt_name.setText(item.name);
        txt_tozih.setText(item.tozih);
        txt_mojodi.setText("موجودی: " + item.mojodi);
        // G.noe_moshtari_shared must not be null here, because equals is called on it. "hamkar"
        // and "moshtari" each choose their own price, and any other value leaves the price text as
        // the layout has it.
        if (G.noe_moshtari_shared.equals("hamkar")) {
            txt_gheymat.setText("قیمت: " + item.gheymat_hamkar);
        } else if (G.noe_moshtari_shared.equals("moshtari")) {
            txt_gheymat.setText("قیمت: " + item.gheymat_moshtari);
        }
        // Builds the same path DownloadManager saves logos to. If the logo has not been downloaded
        // yet, decodeFile returns null and the image is left empty.
        img_logo.setImageBitmap(BitmapFactory.decodeFile(G.DIR_FINAL + "/" + HelperString.getFileName(item.logo_Url)));

        btn_sabad_kharid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains check keeps each id once, so a second press neither duplicates the
                // id nor raises the counter. The int cast makes the id box as an Integer, matching
                // the list's elements.
                if (!G.araayfactor.contains((int) item.id)) {
                    G.araayfactor.add((int) item.id);
                    G.teadad_aghlam_sabad_kharid++;
                }
            }
        });

        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filenamevideo = HelperString.getFileName(item.video_Url);
                startActivity(new Intent(ActivityNamayeshkala.this, ActivityDownloader.class));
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
