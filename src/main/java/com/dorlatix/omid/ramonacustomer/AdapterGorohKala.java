/*
 * List adapter that shows one row per product group, by name, and reuses row views through a
 * ViewHolder kept in each view's tag. Tapping a row sets the product filter to that group, clears
 * G.kala, starts Commands.read, then replaces the current screen with ActivityDelay.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterGorohKala extends ArrayAdapter<StructTask> {

    public static HashMap<ImageView, String> imageMap = new HashMap<ImageView, String>();

    public AdapterGorohKala(ArrayList<StructTask> array) {
        super(G.context, R.layout.adapter_goroh_kala, array);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StructTask item = getItem(position);

        ViewHolder holder;
        // A new row is inflated and its holder created only when no recycled view is passed;
        // otherwise the holder stored in the tag is reused, so findViewById runs once per row
        // view.
        if (convertView == null) {
            convertView = G.inflater.inflate(R.layout.adapter_goroh_kala, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item,position);
        return convertView;
    }


    private static class ViewHolder {
        public TextView txt_name_goroh_kala;
        public ViewGroup layoutRoot;


        public ViewHolder(View view) {
            txt_name_goroh_kala = view.findViewById(R.id.txt_name_goroh_kala);
            layoutRoot = view.findViewById(R.id.layoutRoot);

            // The typeface is set once per row view, when its holder is made, not on every bind.
            txt_name_goroh_kala.setTypeface(G.typeFaceDefault);
        }


        public void fill(final ArrayAdapter<StructTask> adapter, final StructTask item, final int position) {

            txt_name_goroh_kala.setText(item.name_goroh_kala);
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A group code of 5 gives the filter "kode_kala=5"; G.kala is emptied before
                    // the read so it starts from an empty list.
                    G.filter="kode_kala="+item.kode_goroh_kala;
                    G.kala.clear();
                    Commands.read();
                    // G.currentActivity both starts ActivityDelay and is finished, so the calling
                    // screen leaves the back stack.
                    Intent intent=new Intent(G.currentActivity,ActivityDelay.class);
                    G.currentActivity.startActivity(intent);
                    G.currentActivity.finish();
                }
            });


        }
    }


}
