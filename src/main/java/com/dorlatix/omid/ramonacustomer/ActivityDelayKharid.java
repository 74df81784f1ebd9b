/*
 * Rebuilds the local "factor" table from the ids in G.araayfactor on a background thread. It first
 * empties the table and G.factor. Then, for each id, it sets G.searchfactor, calls
 * Commands.readfactors, waits two seconds and inserts one row built from the G.*_factor fields,
 * with the total price chosen by G.noe_moshtari_shared. An empty G.araayfactor opens
 * ActivityListGorohKala instead; otherwise ActivityListKharid opens after the loop. Errors are
 * shown as long toasts through runOnUiThread.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityDelayKharid extends AppCompatActivity {
    /**
     * This one object is reused for every row, so each put overwrites the previous row's value. If
     * G.noe_moshtari_shared matches neither kind, jame_gheymat_factor keeps the earlier row's
     * price, or is absent on the first row.
     */
    final ContentValues values = new ContentValues();
    public static String[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_kharid);
        final ProgressBar prgd = findViewById(R.id.prgd);
        final TextView txtd = findViewById(R.id.txtd);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        new Thread(new Runnable() {
            public void run() {
                //پاک کردن پایگاه داده های داخلی فاکتور
                try {
                    G.database.delete("factor", "", null);
                } catch (final Exception e) {
                    // This is a worker thread: the toast is shown from the main thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(ActivityDelayKharid.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                G.factor.clear();

                //تبدیل آرایه موقت فاکتور به آرایه رشته ای برای جداسازی شناسه کالا ها
                data = G.araayfactor.toString().split(",");

                // The list size is tested, not data. If G.araayfactor prints as "[]", data still
                // holds one element, but the loop is skipped and the group list opens.
                if (G.araayfactor.size()==0)
                {
                    Intent intent = new Intent(ActivityDelayKharid.this, ActivityListGorohKala.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    //افزودن کالا های سبد خرید به پایگاه داخلی فاکتور
                    for (int i = 0; i < data.length; i++) {
                        try {
                            //خواندن کالای انتخاب شده از سرور
                            G.searchfactor = "id='" + data[i] + "'";
                            G.searchfactor = G.searchfactor.replace("[", "");
                            G.searchfactor = G.searchfactor.replace("]", "");
                            G.searchfactor = G.searchfactor.replace(" ", "");
                            Commands.readfactors();
                            // The G.*_factor fields are read only after this two-second pause, so
                            // n items take at least 2n seconds.
                            SystemClock.sleep(2000);

                            //ذخیره کالای انتخابی در سبد خرید در پایگاه داده داخلی
                            values.put("id_factor1", G.id_factor1);
                            values.put("name_factor", G.name_factor);
                            values.put("tozih_factor", "");
                            values.put("mojodi_factor", G.mojodi_factor);
                            values.put("gheymat_factor", G.gheymat_factor);
                            values.put("gheymat_hamkar_factor", G.gheymat_hamkar_factor);
                            values.put("gheymat_moshtari_factor", G.gheymat_moshtari_factor);

                            // A null G.noe_moshtari_shared throws here, and the catch below turns
                            // that into a toast with no row inserted for this item.
                            if (G.noe_moshtari_shared.equals("hamkar")) {
                                values.put("jame_gheymat_factor", G.gheymat_hamkar_factor);
                            } else if (G.noe_moshtari_shared.equals("moshtari")) {
                                values.put("jame_gheymat_factor", G.gheymat_moshtari_factor);
                            }

                            // Every inserted row starts with a quantity of 1.
                            values.put("teadad_factor", "1");
                            G.database.insert("factor", null, values);
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                    Intent intent = new Intent(ActivityDelayKharid.this, ActivityListKharid.class);
                    startActivity(intent);
                    finish();
                }

            }
        }).start();

    }
}
