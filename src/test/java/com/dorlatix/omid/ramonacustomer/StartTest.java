/*
 * Covers the splash screen ActivityVorod. After two seconds it starts registration, or the home
 * screen once the SK flag is set, and meanwhile it loads the server's tables into G's static
 * fields. Leaving the splash early must cancel that delayed start. With no network it shows a
 * dialog whose button finishes the splash with a toast. The tests advance the main looper by two
 * seconds of virtual time to reach the delayed start.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTestBase {

    @Test
    public void online_loadsTheServerDataThenOpensTheRegistration() throws Exception {
        // The seed fills the tables that are read at start, and the order fixture adds one order.
        server.run(new File("stubs/seed.sql"));
        server.run(new File("src/test/resources/orders.sql"));
        // Stores the shop name in Prefs, and the one order read back must belong to that shop.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putString("name_foroshgah_shared", "علی").commit();
        // Cleared so that the wait below can tell when the about text has been loaded again.
        G.darbareh = null;

        open(ActivityVorod.class);
        // Two seconds of looper time make the splash's delayed start fire.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ActivityDaryaftShomareh.class.getName(), nextIntent().getComponent().getClassName());
        waitUntil(() -> G.darbareh != null && G.kala.size() == 3 && G.gorohkala.size() == 2 && G.sefaresh.size() == 1);
        assertEquals("تلفن: 02100000000", G.ertebat);
        assertEquals("6037000000000000", G.shomarehkart);
        assertEquals("برنامه فروشگاه نمونه را نصب کنید", G.ersalbarnameh);
        assertEquals("1", G.kode_update);
        assertEquals("علی", G.sefaresh.get(0).name_foroshgah);
    }

    @Test
    public void verified_opensTheHomeScreen() throws Exception {
        G.preferences.edit().putBoolean("SK", true).commit();
        open(ActivityVorod.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ActivityShoro.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void leftWithinTwoSeconds_theSplashOpensNothingLater() throws Exception {
        // The splash is destroyed before its two-second delay has passed.
        Robolectric.buildActivity(ActivityVorod.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Nothing starts, so the delayed start was dropped when the activity went away.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offline_theDialogButtonClosesTheApp() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Without an active network, the splash shows the offline dialog instead of moving on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityVorod splash = open(ActivityVorod.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before the test checks that the splash is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertEquals("اتصال شما به اينترنت برقرار نيست!", ShadowToast.getTextOfLatestToast());
    }
}
