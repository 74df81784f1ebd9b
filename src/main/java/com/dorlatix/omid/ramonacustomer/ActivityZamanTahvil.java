/*
 * Screen where the user types a delivery time for the order. An empty field shows a custom toast
 * and keeps the user here; any other text is stored in G.zaman_tahvil_server and the flow moves on
 * to ActivityPayan. The back button and the system back key both return to ActivitySabadKharid and
 * close this screen.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ActivityZamanTahvil extends AppCompatActivity {

    Button btn_back;
    Button btn_ok;
    EditText edt_ersal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaman_tahvil);

        btn_back=findViewById(R.id.btn_back);
        edt_ersal=findViewById(R.id.edt_ersal);
        btn_ok=findViewById(R.id.btn_ok);

        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityZamanTahvil.this, ActivitySabadKharid.class);
                startActivity(intent);
                finish();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; text made only of spaces counts as filled and is
                // stored exactly as typed.
                if(edt_ersal.getText().length()==0){
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toast_lotfan_etelaat_ra_vared_konid,
                            findViewById(R.id.toast_layout_root));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }else {

                    // Stored before the next screen is started, so the value is in place when
                    // ActivityPayan opens and this screen finishes.
                    G.zaman_tahvil_server=edt_ersal.getText().toString();

                    Intent intent = new Intent(ActivityZamanTahvil.this, ActivityPayan.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    public void onBackPressed() {
        Intent intent = new Intent(ActivityZamanTahvil.this, ActivitySabadKharid.class);
        startActivity(intent);
        finish();
    }
}
