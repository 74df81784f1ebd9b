/*
 * Takes a mobile number and a customer kind, then starts the verification step. Each checkbox
 * writes its kind to the "Prefs" preferences and to G.noe_moshtari_shared. The OK button accepts
 * the number only if it fits the pattern and one box is checked. It then saves the number to
 * preferences and G.shomareh_moshtari_shared, passes it to Commands.insertshomareh and opens
 * ActivityAhrazHoviyat. Finally it generates a five-digit code into G.kod_ehraz_hoviyat and hands
 * that code, with the number, to HelperSms.sendSms.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityDaryaftShomareh extends AppCompatActivity {
    Button btn_ok;
    EditText edt_vorod_shomareh;
    CheckBox chk_hamkar,chk_moshtari;
    /**
     * Bounds of the verification code, assigned in the OK handler just before use. Being static,
     * they are shared by every instance of this screen.
     */
    public static int min,max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daryaft_shomareh);
        btn_ok = findViewById(R.id.btn_ok);
        edt_vorod_shomareh = findViewById(R.id.edt_vorod_shomareh);
        chk_hamkar = findViewById(R.id.chk_hamkar);
        chk_moshtari = findViewById(R.id.chk_moshtari);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        // Created once per onCreate. Every accepted click sets its shomareh and adds this same
        // object to G.shomareh.
        final StructTask note = new StructTask();

        chk_hamkar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking the other box keeps at most one choice checked. A tap that unchecks
                // this box still stores "hamkar", but the OK check then fails until a box is
                // checked again.
                chk_moshtari.setChecked(false);
                SharedPreferences noe_moshtari_shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = noe_moshtari_shared.edit();
                editor1.putString("noe_moshtari_shared", "hamkar");
                editor1.apply();
                G.noe_moshtari_shared = "hamkar" ;
            }
        });

        chk_moshtari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_hamkar.setChecked(false);
                SharedPreferences noe_moshtari_shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = noe_moshtari_shared.edit();
                editor1.putString("noe_moshtari_shared", "moshtari");
                editor1.apply();
                G.noe_moshtari_shared = "moshtari" ;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                // matches() needs the whole text to fit: an optional "+98" or "0", then 9, then
                // nine more digits. So "09123456789", "9123456789" and "+989123456789" pass, while
                // "0912345678" (only eight digits after the 9) fails. At least one checkbox must
                // also be checked.
                if (edt_vorod_shomareh.getText().toString().matches("(\\+98|0)?9\\d{9}")==true && (chk_hamkar.isChecked()==true || chk_moshtari.isChecked()==true))
                {
                    SharedPreferences shomareh_moshtari_shared = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = shomareh_moshtari_shared.edit();
                    editor2.putString("shomareh_moshtari_shared", edt_vorod_shomareh.getText().toString());
                    editor2.apply();
                    G.shomareh_moshtari_shared = edt_vorod_shomareh.getText().toString() ;

                    //ذخیره سازی شماره موبایل در پایگاه داده و سرور
                    note.shomareh = edt_vorod_shomareh.getText().toString();
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    // The id is whatever note.id_shomareh holds, turned into text by concatenation
                    // with an empty string.
                    params.add(new BasicNameValuePair("id", note.id_shomareh + ""));
                    params.add(new BasicNameValuePair("shomareh", note.shomareh));
                    Commands.insertshomareh(params);
                    G.shomareh.add(note);

                    Intent intent= new Intent(ActivityDaryaftShomareh.this,ActivityAhrazHoviyat.class);
                    startActivity(intent);
                    // startActivity and finish do not end this method. The lines below still run
                    // in this same click, before the next screen can handle a tap, so
                    // G.kod_ehraz_hoviyat is set before ActivityAhrazHoviyat compares against it.
                    finish();

                    //تولید کد احراز هویت و ارسال به شماره
                    String shomareh = G.shomareh_moshtari_shared ;
                    min = 10000;
                    max = 90000;
                    Random r = new SecureRandom();
                    // nextInt(90000 - 10000 + 1) gives 0..80000, and adding 10000 gives
                    // 10000..90000 inclusive, so the code always has five digits.
                    G.kod_ehraz_hoviyat = r.nextInt(max - min + 1) + min;
                    // The code is appended to the fixed message text and sent to the number saved
                    // above.
                    HelperSms.sendSms(shomareh ,"کد  ورود  به  برنامه  فروشگاه  نمونه "+ G.kod_ehraz_hoviyat);
                    LayoutInflater inflater= getLayoutInflater();
                    View layout=inflater.inflate(R.layout.toast_shomareh_moatabar ,findViewById(R.id.toast_layout_root));
                    Toast toast=new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                }
                else
                {
                    // Reached when the number fails the pattern or no box is checked. Nothing is
                    // stored and the screen stays open.
                    LayoutInflater inflater= getLayoutInflater();
                    View layout=inflater.inflate(R.layout.toast_shomareh_namoatabar ,findViewById(R.id.toast_layout_root));
                    Toast toast=new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });

    }
}
