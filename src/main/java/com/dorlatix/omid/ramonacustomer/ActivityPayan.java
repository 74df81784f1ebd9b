/*
 * Runs the final checkout screen and sends the finished order. In onCreate it reads the stored
 * shop name, phone number and address from the "Prefs" preferences into fields of G. With no
 * stored name it shows an editable name field; with one it fills the form and shows the name as a
 * label. On a confirm tap it checks the network and the three fields. When no name was stored, it
 * sends a subscriber record through Commands.inserteshterak and saves the name and address. It
 * then builds the order from the cart values in G, sends it with Commands.insertsefaresh, sends an
 * SMS and pushes a stock update for each cart entry through Commands.updatemojodi. Last, it clears
 * the cart values in G and opens ActivityListGorohKala.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityPayan extends AppCompatActivity {
    EditText edt_name_foroshgah_eshterak, edt_adres_eshterak;
    TextView txt_name_foroshgah_eshterak, txt_shomareh_tamas_eshterak;
    /**
     * Recipient of the order-notification SMS sent after every submitted order.
     */
    String shomareh = "09120000000";
    Button btn_payan, btn_back;
    /**
     * Jalali date, computed once in onCreate rather than at submit time, and prefixed to the order
     * text on submit.
     */
    String jDate;
    /**
     * Pieces of G.araayfactor.toString() split on commas. They are public static, so they stay
     * after the activity is gone.
     */
    public static String[] data;
    /**
     * Pieces of G.mojodi_factor1.toString(), matched to data by index: data1[i] is the stock value
     * sent with id data[i].
     */
    public static String[] data1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payan);
        edt_name_foroshgah_eshterak = findViewById(R.id.edt_name_foroshgah_eshterak);
        edt_adres_eshterak = findViewById(R.id.edt_adres_eshterak);
        txt_name_foroshgah_eshterak = findViewById(R.id.txt_name_foroshgah_eshterak);
        txt_shomareh_tamas_eshterak = findViewById(R.id.txt_shomareh_tamas_eshterak);
        btn_payan = findViewById(R.id.btn_payan);
        btn_back = findViewById(R.id.btn_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        JalaliCalendar jalaliCalendar = new JalaliCalendar();
        jDate = jalaliCalendar.getJalaliDate(new Date());

        final StructTask eshterak = new StructTask();


        // All three reads fall back to "" when the key is absent. The phone-number key is only
        // read here and never written by this class.
        G.name_foroshgah_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("name_foroshgah_shared", "");
        G.shomareh_moshtari_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("shomareh_moshtari_shared", "");
        G.adres_shared = getSharedPreferences("Prefs", MODE_PRIVATE).getString("adres_shared", "");

        // With no stored name, the name is typed in and the label is hidden. Otherwise the form is
        // prefilled, the name edit box is hidden and the name shows as text. The phone number is
        // always a read-only label.
        if (G.name_foroshgah_shared == "") {
            txt_name_foroshgah_eshterak.setVisibility(View.GONE);
            txt_shomareh_tamas_eshterak.setText("" + G.shomareh_moshtari_shared);
        } else {
            // The hidden name box is still filled, so the non-empty check in the click handler
            // passes for returning customers.
            edt_name_foroshgah_eshterak.setText("" + G.name_foroshgah_shared);
            txt_shomareh_tamas_eshterak.setText("" + G.shomareh_moshtari_shared);
            edt_adres_eshterak.setText("" + G.adres_shared);
            edt_name_foroshgah_eshterak.setVisibility(View.GONE);
            txt_name_foroshgah_eshterak.setText("" + G.name_foroshgah_shared);
        }

        final StructTask sefaresh = new StructTask();
        // Leaves for the delivery-time screen and closes this one; onBackPressed does the same.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPayan.this, ActivityZamanTahvil.class);
                startActivity(intent);
                finish();
            }
        });
        btn_payan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, nothing is sent and only the connection toast is shown.
                if (G.isNetworkConnected() == true) {
                    // All three values must be non-empty. Otherwise the "please enter the details"
                    // toast in the else branch is shown and nothing is sent.
                    if ((edt_name_foroshgah_eshterak.getText().length() != 0) && (edt_adres_eshterak.getText().length() != 0) && (txt_shomareh_tamas_eshterak.getText().length() != 0)) {
                        // Only a customer with no stored name sends the subscriber record and
                        // saves name and address. A returning customer goes straight to the order.
                        if (G.name_foroshgah_shared == "") {
                            eshterak.name_foroshgah_eshterak = edt_name_foroshgah_eshterak.getText().toString();
                            eshterak.shomareh_tamas_eshterak = txt_shomareh_tamas_eshterak.getText().toString();
                            eshterak.adres_eshterak = edt_adres_eshterak.getText().toString();

                        /*Start Insert In Server*/
                            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                            // id_eshterak is not assigned here, so whatever StructTask holds by
                            // default is sent.
                            params.add(new BasicNameValuePair("id", "" + eshterak.id_eshterak));
                            params.add(new BasicNameValuePair("name_foroshgah_eshterak", eshterak.name_foroshgah_eshterak));
                            params.add(new BasicNameValuePair("shomareh_tamas_eshterak", eshterak.shomareh_tamas_eshterak));
                            params.add(new BasicNameValuePair("adres_eshterak", eshterak.adres_eshterak));

                            Commands.inserteshterak(params);


                            G.eshterak.add(eshterak);
                            // finish() only marks the activity to close, so the rest of this
                            // handler still runs.
                            finish();

                            // Saving the name makes the next visit take the prefilled branch. The
                            // address typed on later visits is sent with the order but not saved
                            // again.
                            SharedPreferences name_foroshgah_shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = name_foroshgah_shared.edit();
                            editor.putString("name_foroshgah_shared", edt_name_foroshgah_eshterak.getText().toString());
                            editor.apply();

                            SharedPreferences adres_shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = adres_shared.edit();
                            editor2.putString("adres_shared", edt_adres_eshterak.getText().toString());
                            editor2.apply();

                        }


                        // Read from the views, so a returning customer's order uses the prefilled
                        // values plus any edit made to the address.
                        String matnshtamas = txt_shomareh_tamas_eshterak.getText().toString();
                        String matnaddress = edt_adres_eshterak.getText().toString();
                        String matnenameforoshgah = edt_name_foroshgah_eshterak.getText().toString();

                        // Joins name, phone and address into one string behind Persian labels,
                        // separated by " - ". This string is what the server gets as
                        // moshakhasat_moshtari.
                        G.moshakhsat_moshtari_server = "نام و نام خانوادگی  " + matnenameforoshgah + " - شماره تماس  " + matnshtamas + " - آدرس  " + matnaddress;

                        // Puts a "date:" line above the cart text, e.g. jDate plus a newline plus
                        // the items. G.list_sefaresh_server is emptied again after submit.
                        G.list_sefaresh_server = "تاریخ:" + jDate + "\n" + G.list_sefaresh_server;

                        sefaresh.name_foroshgah = matnenameforoshgah;
                        sefaresh.moshakhasat_moshtari = G.moshakhsat_moshtari_server;
                        sefaresh.list_sefaresh = G.list_sefaresh_server;
                        sefaresh.zamaneh_tahvil = G.zaman_tahvil_server;
                        // The total comes from G.jkolghsefaresh, which ActivitySabadKharid copies
                        // from G.jame_gheymat_factor.
                        sefaresh.jame_mablagh = String.valueOf(G.jkolghsefaresh);
                        // Invoicer name is fixed, and discount and extra payment are always sent
                        // as "0".
                        sefaresh.name_faktor_zanandeh = "بازار نمونه";
                        sefaresh.takhfif = "0";
                        sefaresh.ezafeh_pardakht = "0";
                        sefaresh.shomareh_moshtari_shared = G.shomareh_moshtari_shared;


                        /*Start Insert In Server*/
                        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("id", "" + sefaresh.id_sefaresh));
                        params.add(new BasicNameValuePair("name_foroshgah", sefaresh.name_foroshgah));
                        params.add(new BasicNameValuePair("moshakhasat_moshtari", sefaresh.moshakhasat_moshtari));
                        params.add(new BasicNameValuePair("list_sefaresh", sefaresh.list_sefaresh));
                        params.add(new BasicNameValuePair("zamaneh_tahvil", sefaresh.zamaneh_tahvil));
                        params.add(new BasicNameValuePair("jame_mablagh", sefaresh.jame_mablagh));
                        params.add(new BasicNameValuePair("name_faktor_zanandeh", sefaresh.name_faktor_zanandeh));
                        params.add(new BasicNameValuePair("takhfif", sefaresh.takhfif));
                        params.add(new BasicNameValuePair("ezafeh_pardakht", sefaresh.ezafeh_pardakht));
                        params.add(new BasicNameValuePair("shomareh_moshtari_shared", sefaresh.shomareh_moshtari_shared));


                        Commands.insertsefaresh(params);

                        G.sefaresh.add(sefaresh);
                        finish();

                        // Sent after the insert call returns, to the fixed number in shomareh.
                        HelperSms.sendSms(shomareh, "سفارش جدید ثبت شد!");


                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toast_sabteh_sefaresh,
                                findViewById(R.id.toast_layout_root));
                        final Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();


                        // The split pieces keep the bracket and space characters of the toString
                        // output, e.g. "[12" and " 7]". The loop strips these to "12" and "7".
                        data = G.araayfactor.toString().split(",");
                        data1 = G.mojodi_factor1.toString().split(",");

                        // Each index is tried on its own. If data1 has fewer pieces than data, the
                        // out-of-range access is caught, shown as a toast, and the loop goes on.
                        for (int i = 0; i < data.length; i++) {
                            try {

                                G.searchfactor1 = data[i];
                                G.searchfactor1 = G.searchfactor1.replace("[", "");
                                G.searchfactor1 = G.searchfactor1.replace("]", "");
                                G.searchfactor1 = G.searchfactor1.replace(" ", "");

                                G.search_mojodi_factor1 = data1[i];
                                G.search_mojodi_factor1 = G.search_mojodi_factor1.replace("[", "");
                                G.search_mojodi_factor1 = G.search_mojodi_factor1.replace("]", "");
                                G.search_mojodi_factor1 = G.search_mojodi_factor1.replace(" ", "");


                                 /*Start Update In Server*/
                                ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
                                // Each cart entry becomes one update call that sends the id and
                                // its new stock value.
                                params2.add(new BasicNameValuePair("id", "" + G.searchfactor1));
                                params2.add(new BasicNameValuePair("mojodi", G.search_mojodi_factor1));


                                Log.i("LOG12", G.searchfactor1 + "   " + G.search_mojodi_factor1);

                                Commands.updatemojodi(params2);

                                finish();
                                // Pauses the running thread for 500 ms per entry, so four entries
                                // add about 2 s before the screen changes.
                                SystemClock.sleep(500);

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }


                        // Resets the cart counters, texts, totals and the id list in G, so the
                        // next order starts empty.
                        G.teadad_aghlam_sabad_kharid = 0;
                        G.list_sefaresh = "";
                        G.list_sefaresh_server = "";
                        G.jame_gheymat_factor = 0;
                        G.jkolghsefaresh = 0;

                        G.araayfactor.clear();


                        Intent intent = new Intent(ActivityPayan.this, ActivityListGorohKala.class);
                        startActivity(intent);
                        finish();
                    } else {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toast_lotfan_etelaat_ra_vared_konid,
                                findViewById(R.id.toast_layout_root));
                        final Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    }
                } else {
                    Toast.makeText(G.context, "اتصال شما به اينترنت برقرار نيست!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The hardware back key leads to the same delivery-time screen as btn_back.
        Intent intent = new Intent(ActivityPayan.this, ActivityZamanTahvil.class);
        startActivity(intent);
        finish();

    }
}
