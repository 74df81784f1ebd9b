/*
 * Shows the opening screen with three buttons that slide in. One shares G.ersalbarnameh as plain
 * text through the system chooser, one opens a channel link, and one moves on to ActivityModiriyat
 * only while the network is up. Commands.readersalbarnameh() starts while the view is built, so
 * the share text is usually loaded by the time it is tapped.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class FragmentMoghadameh extends Fragment {
    Button btn_chanal, btn_vorod,btn_ersal_barnameh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moghadameh, container, false);
        btn_vorod = view.findViewById(R.id.btn_vorod);
        btn_chanal = view.findViewById(R.id.btn_chanal);
        btn_ersal_barnameh = view.findViewById(R.id.btn_ersal_barnameh);

        // Both animations load from G.context. The right-moving one is reused for two buttons, so
        // they slide in together.
        Animation anim_m_right = AnimationUtils.loadAnimation(G.context, R.anim.move_right);
        Animation anim_m_left = AnimationUtils.loadAnimation(G.context, R.anim.move_left);
        btn_chanal.startAnimation(anim_m_right);
        btn_vorod.startAnimation(anim_m_left);
        btn_ersal_barnameh.startAnimation(anim_m_right);
        // Returns at once; the load finishes in the background.
        Commands.readersalbarnameh();

        btn_ersal_barnameh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(getView(), "اشتراک گذاری عنوان مطلب", Snackbar.LENGTH_LONG).show();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Reads G.ersalbarnameh at tap time, not at view creation, so it picks up the text
                // as soon as the background load has stored it.
                shareIntent.putExtra(Intent.EXTRA_TEXT,G.ersalbarnameh);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "iran");
                startActivity(Intent.createChooser(shareIntent, "اشتراک ..."));
            }
        });

        btn_chanal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(browserIntent);
            }
        });

        btn_vorod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at each tap. Without a connection a toast appears and
                // the screen stays put.
                if (G.isNetworkConnected()) {
                    getActivity().startActivity(new Intent(getActivity(), ActivityModiriyat.class));
                }else {
                    Toast.makeText(G.context, "اتصال شما به اينترنت برقرار نيست!", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }
}
