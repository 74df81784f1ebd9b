/*
 * Checks that a boot broadcast posts the server's notice as one notification and stores its code,
 * 3, under kode_noti_m. It then checks that a later boot with the same code posts nothing.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.NotificationManager;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BootTest extends ShopTestBase {

    @Test
    public void newNotice_isPostedOnceAndItsCodeStored() throws Exception {
        Map<String, String> notice = new HashMap<>();
        notice.put("noti", "تخفیف ویژه");
        notice.put("kode_noti", "3");
        server.insert("noti", notice);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        boot();
        assertEquals(1, notifications.size());
        assertEquals("تخفیف ویژه", notifications.getAllNotifications().get(0).extras.getString("android.text"));
        assertEquals(3, G.preferences.getInt("kode_noti_m", 0));

        // The shown notifications are cleared first, so any notification counted after the second
        // boot is a new one.
        manager.cancelAll();
        boot();
        assertEquals(0, notifications.size());
    }

    private static void boot() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // the receiver waits 5 s before and 5 s after it asks for the notice
        Thread.sleep(10500);
        ShadowLooper.idleMainLooper();
    }
}
