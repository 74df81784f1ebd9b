/*
 * Checks the number typed into edt_vorod_code against the code that ActivityDaryaftShomareh stored
 * in G.kod_ehraz_hoviyat. A wrong or empty entry shows a centered custom toast and leaves this
 * screen open. A match stores true under "SK" in G.preferences, then starts ActivityShoro and
 * finishes this activity.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ActivityAhrazHoviyat extends AppCompatActivity {
    EditText edt_vorod_code;
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__ahraz_hoviyat);
        btn_ok = findViewById(R.id.btn_ok) ;
        edt_vorod_code = findViewById(R.id.edt_vorod_code) ;
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length test runs first, and || stops there, so an empty field shows the
                // toast without reaching parseInt. Otherwise the parsed value must equal
                // G.kod_ehraz_hoviyat exactly; for example, "45210" passes only when the stored
                // code is 45210.
                if (edt_vorod_code.getText().length()==0 || Integer.parseInt(edt_vorod_code.getText().toString())!=G.kod_ehraz_hoviyat)
                {
                    LayoutInflater inflater= getLayoutInflater();
                    View layout=inflater.inflate(R.layout.toast_kod_ra_dorost_vared_konid ,findViewById(R.id.toast_layout_root));
                    Toast toast=new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
                else
                {
                    SharedPreferences.Editor editor = G.preferences.edit();
                    editor.putBoolean("SK", true);
                    // commit() writes synchronously, so the "SK" flag is already stored when the
                    // next screen starts.
                    editor.commit();
                    Intent intent = new Intent(ActivityAhrazHoviyat.this,ActivityShoro.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from
                    // ActivityShoro does not return here.
                    finish();
                }
            }
        });


    }
}
