/*
 * Lists orders: each row shows a store name, the order's id_sefaresh as its number, and the total
 * amount. Rows are recycled through a ViewHolder stored in the view's tag. fill re-sets the texts
 * and the click listener on every getView call, so a reused row opens the order at its current
 * position. Tapping a row starts ActivityNamayeshSefaresh and passes the row position under the
 * extra key "POSITION".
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

public class AdapterListSefaresh extends ArrayAdapter<StructTask> {
    public static HashMap<ImageView, String> imageMap = new HashMap<>();
    public AdapterListSefaresh(ArrayList<StructTask> array) {
        super(G.context, R.layout.adapter_list_sefaresh, array);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StructTask item = getItem(position);
        final ViewHolder holder;

        // The layout is inflated only when there is no recycled view; otherwise the holder is
        // taken back from the tag.
        if (convertView == null) {
            convertView = G.inflater.inflate(R.layout.adapter_list_sefaresh, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fill(this, item , position);
        return convertView;
    }
    private static class ViewHolder {
        public TextView txt_name_foroshgah;
        public TextView txt_shomareh_faktor;
        public TextView txt_label_shomareh_faktor;
        public TextView txt_label_jame_mablagh;
        public TextView txt_jame_mablagh;
        public ViewGroup layoutRoot;

        public ViewHolder(View view) {
            txt_name_foroshgah = view.findViewById(R.id.txt_name_foroshgah);
            txt_shomareh_faktor = view.findViewById(R.id.txt_shomareh_faktor);
            txt_label_shomareh_faktor=view.findViewById(R.id.txt_label_shomareh_faktor);
            txt_label_jame_mablagh = view.findViewById(R.id.txt_label_jame_mablagh);
            txt_jame_mablagh=view.findViewById(R.id.txt_jame_mablagh);
            layoutRoot = view.findViewById(R.id.layoutRoot);

            txt_name_foroshgah.setTypeface(G. typeFaceDefault);
            txt_shomareh_faktor.setTypeface(G. typeFaceDefault);
            txt_jame_mablagh.setTypeface(G. typeFaceDefault);
            txt_label_shomareh_faktor.setTypeface(G. typeFaceDefault);
            txt_label_jame_mablagh.setTypeface(G. typeFaceDefault);
        }
        public void fill(final ArrayAdapter<StructTask> adapter, final StructTask item, final int position) {
            txt_name_foroshgah.setText(item.name_foroshgah);
            // The id is converted to a String because TextView.setText with an int treats it as a
            // string resource id.
            txt_shomareh_faktor.setText(String.valueOf(item.id_sefaresh));
            txt_jame_mablagh.setText(item.jame_mablagh);


            // The listener is replaced on each fill so that it captures this call's position.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(G.currentActivity, ActivityNamayeshSefaresh.class);
                    // Only the list position is passed, so the opened screen has to look the order
                    // up by that index.
                    intent.putExtra("POSITION" , position);
                    G.currentActivity.startActivity(intent );
                }
            });
        }
    }
}
