/*
 * Settings screen with three switches: keep the screen on, a theme flag, and background audio. On
 * creation it reads the stored flags, applies the theme before inflating the layout, applies the
 * keep-on and audio flags, and finally sets the switches to the stored values. Pressing OK writes
 * each switch back, restarts the screen so a theme change takes effect, and starts or stops the
 * PlayAudio service. Back, cancel and the system back key all return to ActivityListKala and close
 * this screen. The theme flag lives in the private "prefs" file, while the other two flags live in
 * G.preferences.
 */
package com.dorlatix.omid.ramonacustomer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

public class ActivitySetting extends AppCompatActivity {

    /**
     * Key of the theme flag in the "prefs" file; it is read in onCreate and written by the OK
     * button.
     */
    private static final String PREFS_DARK_THEME = "dark_theme";
    /**
     * These are static and reassigned on each onCreate, so they point at the views of the most
     * recent instance.
     */
    public static Switch switch_off_on;
    public static Switch switch_motalee_shab;
    public static Switch switch_pakhah_ahang;
    Button btn_back;
    Button btn_cancel;
    ViewGroup layout_back;
    boolean useDarkTheme;
    Button btn_ok;
    Typeface face;
    boolean switch_off_on_pref;
    boolean switch_pakhsh_ahang_pref;
    public static Typeface typeFaceDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme only takes effect when it is called before super.onCreate and setContentView,
        // which is why the flag is read first. When the flag is true the
        // AppTheme_Light_NoActionBar style is used; otherwise the activity's default theme stays.
        useDarkTheme = getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getBoolean(PREFS_DARK_THEME, false);
        if (useDarkTheme) {
            setTheme(R.style.AppTheme_Light_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        switch_off_on = findViewById(R.id.switch_off_on);
        switch_motalee_shab = findViewById(R.id.switch_motalee_shab);
        switch_pakhah_ahang = findViewById(R.id.switch_pakhah_ahang);
        btn_ok = findViewById(R.id.btn_ok);
        btn_back = findViewById(R.id.btn_back);
        btn_cancel = findViewById(R.id.btn_vorod);
        layout_back = findViewById(R.id.layout_back);
        HelperUi.persianizer((ViewGroup) getWindow().getDecorView());

        //get pref of switches
        switch_off_on_pref = G.preferences.getBoolean("switch_off_on_pref", false);
        // The keep-screen-on window flag is only ever added here, so a switched-off value takes
        // effect when the screen is created again, as the OK button does.
        if(switch_off_on_pref==true){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        switch_pakhsh_ahang_pref = G.preferences.getBoolean("switch_pakhsh_ahang_pref", false);
        if(switch_pakhsh_ahang_pref==true){
            // Starts the PlayAudio service whenever the screen opens with audio enabled; starting
            // a service that is already running does not create a second instance.
            playAudio(switch_pakhah_ahang);
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySetting.this, ActivityListKala.class);
                startActivity(intent);
                finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySetting.this, ActivityListKala.class);
                startActivity(intent);
                finish();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.cm_toast_save_setting,
                            findViewById(R.id.toast_layout_root));

                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }

                SharedPreferences.Editor editor;

                // apply writes in the background, and restarting with getIntent() reruns onCreate,
                // which picks the theme from the flag just stored. The two branches differ only in
                // the stored value.
                if (switch_motalee_shab.isChecked()) {
                    editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putBoolean(PREFS_DARK_THEME, true);
                    editor.apply();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                } else {
                    editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putBoolean(PREFS_DARK_THEME, false);
                    editor.apply();
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
                //body get pref edit of switches
                if (switch_off_on.isChecked()) {
                    SharedPreferences.Editor e = G.preferences.edit();
                    e.putBoolean("switch_off_on_pref", true);
                    e.commit();
                } else {
                    SharedPreferences.Editor e = G.preferences.edit();
                    e.putBoolean("switch_off_on_pref", false);
                    e.commit();

                }
                //pakhsh' ahang
                if (switch_pakhah_ahang.isChecked()) {
                    SharedPreferences.Editor e = G.preferences.edit();
                    e.putBoolean("switch_pakhsh_ahang_pref", true);
                    e.commit();
                    playAudio(switch_pakhah_ahang);
                } else {
                    SharedPreferences.Editor e = G.preferences.edit();
                    e.putBoolean("switch_pakhsh_ahang_pref", false);
                    e.commit();
                    // stopService with an intent naming the same class stops the service started
                    // by playAudio.
                    stopAudio(switch_pakhah_ahang);
                }
            }
        });
        // The switches are set after the listeners are attached, from the values read above, so
        // the screen shows the stored state; nothing is saved until OK is pressed.
        switch_pakhah_ahang.setChecked(switch_pakhsh_ahang_pref);
        switch_off_on.setChecked(switch_off_on_pref);
        switch_motalee_shab.setChecked(useDarkTheme);
    }

    public void playAudio(View view){
        Intent intent =new Intent(this,PlayAudio.class);
        startService(intent);
    }

    public void stopAudio(View view){
        Intent intent =new Intent(this,PlayAudio.class);
        stopService(intent);
    }

    public void onBackPressed() {
        Intent intent = new Intent(ActivitySetting.this, ActivityListKala.class);
        startActivity(intent);
        finish();
    }
}
