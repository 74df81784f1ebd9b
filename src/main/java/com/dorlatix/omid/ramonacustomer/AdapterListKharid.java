/*
 * Shows the records of the factor table as editable rows, each with a quantity, a price, a line
 * total, a stock figure and a description. getView reuses row views through a ViewHolder kept in
 * the view's tag. On every call, fill rebinds that holder's listeners to the current StructTask.
 * Each change writes straight to the factor table through G.database and then to the in-memory
 * item, so a later rebind shows the saved values. A long press on the delete icon removes the
 * record from the adapter, from G.araayfactor, from the shared item count and from the database.
 */
package com.dorlatix.omid.ramonacustomer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterListKharid extends ArrayAdapter<StructTask> {
    public static HashMap<ImageView, String> imageMap = new HashMap<>();

    /**
     * ArrayAdapter keeps this list as its backing store, so adapter.remove in a row's long-press
     * handler removes the entry from the caller's list too.
     */
    public AdapterListKharid(ArrayList<StructTask> array) {
        super(G.context, R.layout.adapter_list_kharid, array);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StructTask item = getItem(position);
        final ViewHolder holder;

        // A row is inflated only when no recycled view is given, and its holder is kept as the tag
        // so that reuse skips the findViewById calls.
        if (convertView == null) {
            convertView = G.inflater.inflate(R.layout.adapter_list_kharid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fill runs for both new and recycled rows, so the listeners of a reused view act on the
        // item now at this position.
        holder.fill(this, item, position);
        return convertView;
    }

    private static class ViewHolder {
        public View layoutdeletekotah;
        public View layoutmojodi;
        /**
         * Holds the last count set by the plus or minus button; the text watcher declares its own
         * local with the same name.
         */
        public int teadad = 0;

        public TextView txt_name;

        public TextView txt_jame_gheymat;
        public TextView txt_gheymat;
        public TextView txt_mojodi;
        public TextView txt_teadad_ezafeh;
        public EditText edt_teadad;
        public TextView txt_label_mojodi;
        public TextView txt_label_gheymat;
        public TextView txt_label_teadad;
        public TextView txt_teadad_menha;
        public EditText edt_tozih;
        public ImageView img_delete;
        public TextWatcher teadadWatcher;
        public TextWatcher tozihWatcher;


        public ViewHolder(View view) {
            txt_name = view.findViewById(R.id.txt_name);
            txt_mojodi = view.findViewById(R.id.txt_mojodi);
            txt_label_mojodi = view.findViewById(R.id.txt_label_mojodi);

            txt_teadad_ezafeh = view.findViewById(R.id.txt_teadad_ezafeh);
            txt_teadad_menha = view.findViewById(R.id.txt_teadad_menha);

            txt_jame_gheymat = view.findViewById(R.id.txt_jame_gheymat);
            txt_gheymat = view.findViewById(R.id.txt_gheymat);
            txt_label_gheymat = view.findViewById(R.id.txt_label_gheymat);
            txt_label_teadad = view.findViewById(R.id.txt_label_teadad);
            img_delete = view.findViewById(R.id.img_delete);
            edt_teadad= view.findViewById(R.id.edt_teadad);
            edt_tozih= view.findViewById(R.id.edt_tozih);

            // Both toast layouts are inflated once per holder and reused by each toast this row
            // shows.
            LayoutInflater inflaterdeletekotah = G.currentActivity.getLayoutInflater();
            layoutdeletekotah = inflaterdeletekotah.inflate(R.layout.toast_delete_kotah, view.findViewById(R.id.toast_layout_root));

            LayoutInflater inflatermojodi = G.currentActivity.getLayoutInflater();
            layoutmojodi = inflatermojodi.inflate(R.layout.toast_mojodi_kam_ast, view.findViewById(R.id.toast_layout_root));


            txt_name.setTypeface(G.typeFaceDefault);
            txt_mojodi.setTypeface(G.typeFaceDefault);
            txt_label_mojodi.setTypeface(G.typeFaceDefault);

            txt_teadad_ezafeh.setTypeface(G.typeFaceDefault);
            txt_teadad_menha.setTypeface(G.typeFaceDefault);

            txt_jame_gheymat.setTypeface(G.typeFaceDefault);
            txt_gheymat.setTypeface(G.typeFaceDefault);
            txt_label_gheymat.setTypeface(G.typeFaceDefault);
            txt_label_teadad.setTypeface(G.typeFaceDefault);
            edt_teadad.setTypeface(G.typeFaceDefault);
            edt_tozih.setTypeface(G.typeFaceDefault);

        }

        public void fill(final ArrayAdapter<StructTask> adapter, final StructTask item, final int position) {
            // The watchers of the item this row showed before come off, and the row shows this
            // item's own quantity and description.
            edt_teadad.removeTextChangedListener(teadadWatcher);
            edt_tozih.removeTextChangedListener(tozihWatcher);
            // The text is set while no watcher is attached, so loading the stored values does not
            // write them back to the database.
            edt_teadad.setText(item.teadad_factor);
            edt_tozih.setText(item.tozih_factor);
            txt_name.setText(item.name_factor);
            txt_mojodi.setText(item.mojodi_factor);
            // The price column is chosen by customer type, and the line total is quantity times
            // price, for example 3 × 12000 = 36000. Any other type leaves the price and total text
            // as they already were.
            if (G.noe_moshtari_shared.equals("hamkar")) {
                txt_gheymat.setText(item.gheymat_hamkar_factor);
                txt_jame_gheymat.setText("" + (Integer.parseInt(edt_teadad.getText().toString()) * Integer.parseInt(txt_gheymat.getText().toString())));

            } else if (G.noe_moshtari_shared.equals("moshtari")) {
                txt_gheymat.setText(item.gheymat_moshtari_factor);
                txt_jame_gheymat.setText("" + (Integer.parseInt(edt_teadad.getText().toString()) * Integer.parseInt(txt_gheymat.getText().toString())));
            }

            // The minus button is hidden at a count of 1, so the buttons cannot take the count
            // below 1.
            if (Integer.parseInt(edt_teadad.getText().toString()) == 1) {
                txt_teadad_menha.setVisibility(View.INVISIBLE);
            }

            // The plus button only edits the text; the quantity watcher then checks stock and
            // saves.
            txt_teadad_ezafeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_teadad_menha.setVisibility(View.VISIBLE);
                    int t = Integer.parseInt(edt_teadad.getText().toString());
                    t++;
                    teadad=t;
                    edt_teadad.setText("" + teadad);
                }
            });

            // The minus button hides itself again once the count reaches 1.
            txt_teadad_menha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int t = Integer.parseInt(edt_teadad.getText().toString());
                    t--;
                    teadad=t;
                    edt_teadad.setText("" + teadad);

                    if (Integer.parseInt(edt_teadad.getText().toString()) == 1) {
                        txt_teadad_menha.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The watcher is kept in a field so that the next fill of this holder can detach it
            // before the row is rebound.
            edt_teadad.addTextChangedListener(teadadWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start,int before,int count) {
                    try {
                        // Counts above stock are not saved. With a stock of 5, typing 7 shows the
                        // toast and resets the text to 5; that setText fires this watcher again,
                        // which then saves 5. Text that does not parse, such as an empty field, is
                        // caught below, and nothing is written.
                        if (Integer.parseInt(edt_teadad.getText().toString()) <= Integer.parseInt(txt_mojodi.getText().toString())) {
                            int teadad = Integer.parseInt(edt_teadad.getText().toString());
                            int gheymat = Integer.parseInt(txt_gheymat.getText().toString());
                            int jame_gheymat = teadad * gheymat;
                            txt_jame_gheymat.setText("" + jame_gheymat);
                            // The quantity and the recomputed total go to the row with the item's
                            // id_factor. item.teadad_factor is updated so that a later rebind
                            // shows the saved count.
                            G.database.execSQL("UPDATE factor SET teadad_factor='" + edt_teadad.getText().toString() + "'WHERE id_factor=" + item.id_factor);
                            G.database.execSQL("UPDATE factor SET jame_gheymat_factor='" + txt_jame_gheymat.getText().toString() + "'WHERE id_factor=" + item.id_factor);
                            item.teadad_factor = edt_teadad.getText().toString();
                        } else {
                            Toast toast = new Toast(G.currentActivity.getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layoutmojodi);
                            toast.show();
                            edt_teadad.setText ("" + txt_mojodi.getText().toString());
                        }
                    }
                    catch (Exception e){}
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Every keystroke in the description writes the whole current text to the database and
            // to the item.
            edt_tozih.addTextChangedListener(tozihWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence cs, int start,int before,int count) {
                    try {
                            // the description is free text, so it is bound rather than concatenated
                            G.database.execSQL("UPDATE factor SET tozih_factor=? WHERE id_factor=" + item.id_factor, new Object[]{edt_tozih.getText().toString()});
                            item.tozih_factor = edt_tozih.getText().toString();
                        }
                    catch (Exception e){}
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // A plain tap only shows a hint toast; deleting needs the long press below.
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast toast = new Toast(G.currentActivity.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layoutdeletekotah);
                    toast.show();
                }
            });
            img_delete.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The entry comes out of the adapter, then out of G.araayfactor, then out of
                    // the database. The int cast makes remove(index) take a list position rather
                    // than an object.
                    adapter.remove(item);
                    int index = G.araayfactor.indexOf((int) item.id_factor1);
                    G.araayfactor.remove(index);
                    // The shared item count drops by one to match the removed entry.
                    G.teadad_aghlam_sabad_kharid = G.teadad_aghlam_sabad_kharid - 1;
                    G.database.execSQL("DELETE FROM factor WHERE id_factor=" + item.id_factor);
                    // Consumed, so the tap hint does not follow on release.
                    return true;
                }
            });
        }
    }
}
