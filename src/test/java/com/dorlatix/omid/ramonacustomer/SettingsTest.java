/*
 * Turns on the three switches on the settings screen, saves them and checks their effects: the
 * dark_theme flag in prefs, the screen-on flag in G.preferences, and the PlayAudio service being
 * started. The settings screen that reopens must restore every switch, apply a dark theme and keep
 * the screen on. The test then runs the service by hand to show that its player plays and is
 * released on destroy.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ShopTestBase {

    @Test
    public void settings_areSavedRestoredAndPlayTheMusic() throws Exception {
        // Robolectric's media player can only prepare a data source that has info registered for
        // it; the 1000 is the duration in ms and the 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.unamattina),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity products = open(ActivityListKala.class);
        click(products, R.id.btn_setting);
        // Opening settings finishes the product list.
        assertTrue(products.isFinishing());
        Activity settings = next();
        for (int id : new int[]{R.id.switch_motalee_shab, R.id.switch_off_on, R.id.switch_pakhah_ahang}) {
            ((Switch) settings.findViewById(id)).setChecked(true);
        }
        click(settings, R.id.btn_ok);
        assertEquals("تنظیمات ذخیره شد", toastText());
        // The theme flag is kept in a preferences file named prefs, in lower case.
        assertTrue(settings.getSharedPreferences("prefs", 0).getBoolean("dark_theme", false));
        assertTrue(G.preferences.getBoolean("switch_off_on_pref", false));
        Intent music = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayAudio.class.getName(), music.getComponent().getClassName());

        // Saving starts the settings screen again, and the new instance reads the saved values.
        Activity again = next();
        assertTrue(((Switch) again.findViewById(R.id.switch_motalee_shab)).isChecked());
        TypedValue light = new TypedValue();
        again.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.isLightTheme, light, true);
        // An isLightTheme value of 0 means a dark theme was applied.
        assertEquals(0, light.data);
        assertTrue(((Switch) again.findViewById(R.id.switch_pakhah_ahang)).isChecked());
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The service is built from the intent the app started, because Robolectric records
        // started services but does not run them.
        ServiceController<PlayAudio> service = Robolectric.buildService(PlayAudio.class, music).create().startCommand(0, 1);
        assertTrue(service.get().objPlayer.isPlaying());
        service.destroy();
        // The END state shows that the player was released when the service was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().objPlayer).getState());

        click(again, R.id.btn_back);
        assertEquals(ActivityListKala.class.getName(), nextIntent().getComponent().getClassName());
    }
}
