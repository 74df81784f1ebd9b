/*
 * Base class for the screen tests: it runs each test under Robolectric with a new ShopServer and
 * with G's static state reset, and it offers helpers that act as a user would. Screens do not
 * start each other here: Robolectric records each startActivity call, nextIntent waits for the
 * next recorded intent, and next builds and shows that activity. A test therefore chains screens
 * with open, click and next. waitUntil is the way to wait on the app's background threads, by
 * taking turns between a real sleep and running the main looper.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the server replacement for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopTestBase.RealSleep.class)
public abstract class ShopTestBase {
    /**
     * A new server is created in startServer before every test and stopped after it.
     */
    protected ShopServer server;

    /** SystemClock.sleep waits on a device; the app's timed waits rely on it. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        /**
         * Blocks the calling thread for the full time, whereas the paused clock it extends would
         * only move time forward.
         */
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Catching the exception clears the interrupt flag, so it is set again for the
                // caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        // Building the server also points the JVM's HTTP proxy at it, so the app's URLs reach it.
        server = new ShopServer(new File("stubs/files"));
        // G's lists and counters are static and outlive each test's application.
        G.kala.clear();
        G.gorohkala.clear();
        G.sefaresh.clear();
        G.araayfactor.clear();
        G.teadad_aghlam_sabad_kharid = 0;
        // Displayed prices depend on this type, and moshtari gives gheymat_moshtari, as ShopTest
        // checks.
        G.noe_moshtari_shared = "moshtari";
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        G.database.close();
    }

    /**
     * Inserts a kala row whose gheymat_hamkar is 100 below gheymat (1000 gives 900) and whose logo
     * and video URLs name files the server serves from stubs/files. Returns the new row's id.
     */
    protected long product(String name, int mojodi, int gheymat, String kode_kala) throws Exception {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        row.put("tozih", "توضیح " + name);
        row.put("mojodi", "" + mojodi);
        row.put("gheymat_hamkar", "" + (gheymat - 100));
        row.put("gheymat_moshtari", "" + gheymat);
        row.put("kode_kala", kode_kala);
        row.put("logo_url", "http://downloads.example/ramona_uploads/logo1.png");
        row.put("video_url", "http://downloads.example/ramona_uploads/video1.mp4");
        return server.insert("kala", row);
    }

    protected static <T extends Activity> T open(Class<T> activity) {
        // setup creates, starts and resumes the activity and makes it visible.
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be opened this
        // way.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Lets worker threads and the main looper run until condition holds, for up to 15 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        boolean holds = condition.call();
        // There are up to 300 rounds, each a 50 ms real sleep plus 50 ms of looper time. The
        // condition is checked once before the first round, so one that already holds costs no
        // wait.
        for (int i = 0; i < 300 && !holds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            holds = condition.call();
        }
        // The test fails if the condition never held.
        assertTrue(holds);
    }

    /** The next screen the app starts, waited for. */
    protected static Intent nextIntent() throws Exception {
        final Intent[] next = new Intent[1];
        // Each call removes one intent from Robolectric's queue of started activities, so every
        // started screen is returned once and in order.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Activity next() throws Exception {
        return open(nextIntent());
    }

    protected static String toastText() {
        assertNotNull(ShadowToast.getLatestToast());
        // Takes the text from the first child of the latest toast's view, which must be a
        // TextView, and fails if no toast was shown.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        // Posted work runs first, so the view reflects earlier actions before it is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
