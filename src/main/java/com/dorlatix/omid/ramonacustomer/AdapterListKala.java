/*
 * List adapter for products: each row shows the name, a price chosen by customer type, and a logo
 * read from local storage. Rows reuse their views through a ViewHolder kept in the view's tag.
 * When the logo file is missing, the row clears its image and queues the URL with DownloadManager
 * for that ImageView. Tapping a row opens ActivityNamayeshkala with the row's position in the
 * POSITION extra.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AdapterListKala extends ArrayAdapter<StructTask> {

    public static HashMap<ImageView, String> imageMap = new HashMap<ImageView, String>();

    public AdapterListKala(ArrayList<StructTask> array) {
        super(G.context, R.layout.adapter_list_kala, array);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StructTask item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = G.inflater.inflate(R.layout.adapter_list_kala, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item,position);
        return convertView;
    }


    private static class ViewHolder {

        public ViewGroup layoutRoot;
        public ImageView img_logo;
        public TextView txt_name;
        public TextView txt_gheymat;
        public TextView txt_label_gheymat;
        public ViewHolder(View view) {
            txt_name = view.findViewById(R.id.txt_name);
            txt_gheymat = view.findViewById(R.id.txt_gheymat);
            txt_label_gheymat = view.findViewById(R.id.txt_label_gheymat);
            layoutRoot = view.findViewById(R.id.layoutRoot);
            img_logo = view.findViewById(R.id.img_logo);

            txt_name.setTypeface(G.typeFaceDefault);
            txt_gheymat.setTypeface(G.typeFaceDefault);
            txt_label_gheymat.setTypeface(G.typeFaceDefault);
        }


        public void fill(final ArrayAdapter<StructTask> adapter, final StructTask item, final int position) {

            txt_name.setText(item.name);

            // Only "hamkar" and "moshtari" set a price; for any other value of
            // G.noe_moshtari_shared the price text is left as it was.
            if(G.noe_moshtari_shared.equals("hamkar")){
                txt_gheymat.setText(item.gheymat_hamkar);
            }else if(G.noe_moshtari_shared.equals("moshtari")){
                txt_gheymat.setText(item.gheymat_moshtari);
            }

            String filename = HelperString.getFileName(item.logo_Url);

            // The logo is looked up under G.DIR_FINAL by the file name HelperString.getFileName
            // takes from logo_Url.
            File imageFile = new File(G.DIR_FINAL + "/"+ filename);

            if (imageFile.exists() == false) {
                img_logo.setImageBitmap(null);
                DownloadManager.addToDownloadList(item.logo_Url, img_logo);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 keeps every eighth pixel in each direction, so an 800x800 image
            // decodes to 100x100, one sixty-fourth of the memory.
            options.inSampleSize = 8;

            // Decoding runs even when the file was missing; BitmapFactory.decodeFile then returns
            // null and the image stays empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            img_logo.setImageBitmap(bitmap);

            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(G.currentActivity, ActivityNamayeshkala.class);
                    // POSITION is the row's index in this adapter's list, not a product code.
                    intent.putExtra("POSITION", position);
                    G.currentActivity.startActivity(intent);
                }
            });
        }

    }

}
