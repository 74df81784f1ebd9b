/*
 * Drives the home screen ActivityShoro and the ActivityModiriyat menu through ShopTestBase's
 * helpers, checking which screen or intent each button starts. The first test seeds the server's
 * ersalbarnameh row, waits for the app to load that text into G, then presses share, channel and
 * enter, and finally removes the network so that entering only shows a toast. The update test sets
 * G.kode_update before the home screen opens, because that value decides whether the update
 * downloader starts at once.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTestBase {

    @Test
    public void homeButtons_shareTheServerTextOpenTheChannelAndEnter() throws Exception {
        // The server's insert matches field keys to column names, so this row gets its
        // ersalbarnameh column set to the share text.
        server.insert("ersalbarnameh", Collections.singletonMap("ersalbarnameh", "این برنامه را نصب کنید"));
        // This equals the app's version code of 1, which the update test asserts, so opening the
        // home screen starts no update.
        G.kode_update = "1";
        Activity home = open(ActivityShoro.class);
        // Nothing is started on open, because a matching update code launches no downloader.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The share text arrives from the server on another thread, so the test polls until G
        // holds it before pressing share.
        waitUntil(() -> "این برنامه را نصب کنید".equals(G.ersalbarnameh));

        click(home, R.id.btn_ersal_barnameh);
        // The share button starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("این برنامه را نصب کنید", share.getStringExtra(Intent.EXTRA_TEXT));
        click(home, R.id.btn_chanal);
        assertEquals("https://t.me/example_channel", nextIntent().getDataString());
        click(home, R.id.btn_vorod);
        assertEquals(ActivityModiriyat.class.getName(), nextIntent().getComponent().getClassName());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(home, R.id.btn_vorod);
        assertEquals("اتصال شما به اينترنت برقرار نيست!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newerUpdateCode_opensTheUpdate() throws Exception {
        G.kode_update = "2";
        open(ActivityShoro.class);
        // Code 2 is above this build's version code of 1, so the home screen launches the update
        // downloader.
        assertEquals("1", G.versionCode);
        assertEquals(ActivityDownloaderUpdate.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void menu_opensGroupsOrdersAboutAndContact() throws Exception {
        Activity menu = open(ActivityModiriyat.class);
        // buttons and screens are parallel arrays, so the button at index i must start the screen
        // at index i.
        int[] buttons = {R.id.btn_goroh_kala, R.id.btn_sefaresh, R.id.btn_darbareh, R.id.btn_ertebat};
        Class<?>[] screens = {ActivityListGorohKala.class, ActivityDelaySefaresh.class, ActivityDarbareh.class, ActivityErtebat.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }
    }
}
