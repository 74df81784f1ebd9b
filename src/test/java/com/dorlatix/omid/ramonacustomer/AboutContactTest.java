/*
 * Checks that the about and contact texts stored on the server are read into G.darbareh and
 * G.ertebat and shown by their screens. It also checks that the contact screen's back button
 * finishes that screen.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutContactTest extends ShopTestBase {

    @Test
    public void aboutAndContact_showTheServersTexts() throws Exception {
        server.insert("darbareh", Collections.singletonMap("darbareh", "درباره فروشگاه"));
        server.insert("ertebat", Collections.singletonMap("ertebat", "تلفن فروشگاه"));
        Commands.readdarbareh();
        Commands.readertebat();
        // The read calls return before the fields are set, so the test polls until both fields
        // hold the inserted texts.
        waitUntil(() -> "درباره فروشگاه".equals(G.darbareh) && "تلفن فروشگاه".equals(G.ertebat));

        Activity about = open(ActivityDarbareh.class);
        assertEquals("درباره فروشگاه", text(about.getWindow().getDecorView(), R.id.txt_darbareh));
        Activity contact = open(ActivityErtebat.class);
        assertEquals("تلفن فروشگاه", text(contact.getWindow().getDecorView(), R.id.txt_ertebat));
        click(contact, R.id.btn_back);
        assertTrue(contact.isFinishing());
    }
}
