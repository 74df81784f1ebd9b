/*
 * Loads orders from an SQL fixture and reads them into G.sefaresh with a text WHERE condition on
 * the shop name. It then opens the orders list from the menu and the detail screen of its one row,
 * checking the texts each one shows.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrdersTest extends ShopTestBase {

    @Test
    public void myOrders_listsThisShopsOrdersAndShowsOne() throws Exception {
        server.run(new File("src/test/resources/orders.sql"));
        // The condition is sent as text, and the server puts it into its SELECT as written.
        G.searchsefaresh = "name_foroshgah='علی'";
        Commands.readsearchsefaresh();
        waitUntil(() -> G.sefaresh.size() == 1);

        click(open(ActivityModiriyat.class), R.id.btn_sefaresh);
        // The order button first starts ActivityDelaySefaresh, which in turn starts the list, so
        // two screens are opened in turn.
        next();
        Activity orders = next();
        ListView list = orders.findViewById(R.id.lstContent);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("علی", text(row, R.id.txt_name_foroshgah));
        assertEquals("1", text(row, R.id.txt_shomareh_faktor));
        assertEquals("2000", text(row, R.id.txt_jame_mablagh));

        row.findViewById(R.id.layoutRoot).performClick();
        View order = next().getWindow().getDecorView();
        assertEquals("برنج - تعداد: 2 - مبلغ: 2000", text(order, R.id.txt_list_sefaresh));
        assertEquals("زمان تحویل: فردا", text(order, R.id.txt_zamaneh_tahvil));
        assertEquals("انجام شده", text(order, R.id.txt_anjam_shodeh));
    }
}
