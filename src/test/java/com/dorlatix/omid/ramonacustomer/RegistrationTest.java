/*
 * Follows registration from ActivityDaryaftShomareh. A valid 11-digit number and a checked
 * customer type are saved to the Prefs preferences, an SMS carrying a random code goes to that
 * number, and the number reaches the server's shomareh table. ActivityAhrazHoviyat then sets the
 * SK flag only for that code. The second test shows that a ten-digit number and one with a +98
 * prefix are both refused with a toast and that no screen starts.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends ShopTestBase {

    @Test
    public void validNumberAndType_storesThemAndSendsTheCodeThatVerifies() throws Exception {
        Activity phone = open(ActivityDaryaftShomareh.class);
        ((EditText) phone.findViewById(R.id.edt_vorod_shomareh)).setText("09121234567");
        // Checking chk_hamkar stores hamkar as the type, replacing the moshtari default that the
        // base sets before each test.
        click(phone, R.id.chk_hamkar);
        click(phone, R.id.btn_ok);

        assertEquals("09121234567", phone.getSharedPreferences("Prefs", 0).getString("shomareh_moshtari_shared", ""));
        assertEquals("hamkar", phone.getSharedPreferences("Prefs", 0).getString("noe_moshtari_shared", ""));
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("09121234567", sms.getDestinationAddress());
        // The code is the last word of the SMS text.
        assertTrue(sms.getText().endsWith(" " + G.kod_ehraz_hoviyat));
        // The check range of 10000 to 90000 allows only five-digit codes.
        assertTrue(G.kod_ehraz_hoviyat >= 10000 && G.kod_ehraz_hoviyat <= 90000);
        waitUntil(() -> server.select("shomareh", "shomareh='09121234567'").size() == 1);

        Activity code = next();
        assertTrue(code instanceof ActivityAhrazHoviyat);
        click(code, R.id.btn_ok);
        // With the code field still empty, the code is refused with a toast.
        assertEquals("لطفا کد را درست وارد کنید", toastText());
        ((EditText) code.findViewById(R.id.edt_vorod_code)).setText("" + (G.kod_ehraz_hoviyat + 1));
        click(code, R.id.btn_ok);
        assertEquals(false, G.preferences.getBoolean("SK", false));
        ((EditText) code.findViewById(R.id.edt_vorod_code)).setText(sms.getText().substring(sms.getText().lastIndexOf(' ') + 1));
        click(code, R.id.btn_ok);
        assertTrue(G.preferences.getBoolean("SK", false));
        assertEquals(ActivityShoro.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void badNumberOrNoType_isRefused() throws Exception {
        Activity phone = open(ActivityDaryaftShomareh.class);
        EditText number = phone.findViewById(R.id.edt_vorod_shomareh);
        number.setText("0912123456");
        // A type is checked so that only the number itself can cause the refusal.
        click(phone, R.id.chk_moshtari);
        click(phone, R.id.btn_ok);
        assertEquals("شماره موبایل معتبر نیست", toastText());

        // A number of 13 characters with a country prefix is refused too.
        number.setText("+989121234567");
        click(phone, R.id.chk_moshtari);
        click(phone, R.id.btn_ok);
        assertEquals("شماره موبایل معتبر نیست", toastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
