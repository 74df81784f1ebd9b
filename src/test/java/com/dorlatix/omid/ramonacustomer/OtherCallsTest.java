/*
 * Exercises Commands calls that reach the server without going through a screen: a product search
 * by name, and inserts of a payment and a comment, checked by selecting the new rows on the
 * server. The second test redirects the proxy after a successful read and checks that a failing
 * read leaves G.kala unchanged.
 */
package com.dorlatix.omid.ramonacustomer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OtherCallsTest extends ShopTestBase {

    @Test
    public void searchPaymentAndComment_reachTheServer() throws Exception {
        product("برنج", 5, 1000, "1");
        product("دوغ", 5, 300, "2");
        G.searchkala = "name LIKE '%دوغ%'";
        Commands.reads();
        // Of the two products, only the one whose name contains the search text comes back.
        waitUntil(() -> G.kala.size() == 1);
        assertEquals("دوغ", G.kala.get(0).name);

        ArrayList<NameValuePair> payment = new ArrayList<>();
        payment.add(new BasicNameValuePair("id", "0"));
        payment.add(new BasicNameValuePair("name_foroshgah_pardakht", "علی"));
        payment.add(new BasicNameValuePair("logo_url_pardakht", "http://downloads.example/ramona_uploads/fish.png"));
        Commands.insertpardakht(payment);
        ArrayList<NameValuePair> comment = new ArrayList<>();
        comment.add(new BasicNameValuePair("id", "0"));
        comment.add(new BasicNameValuePair("name_foroshgah_nazarat", "علی"));
        comment.add(new BasicNameValuePair("matn_nazarat", "خیلی خوب بود"));
        Commands.insertnazarat(comment);
        // The inserts run in the background, so the test polls the server until both rows appear.
        waitUntil(() -> server.select("pardakht", "name_foroshgah_pardakht='علی'").size() == 1
                && server.select("nazarat", "matn_nazarat='خیلی خوب بود'").size() == 1);
    }

    @Test
    public void unreachableServer_leavesTheListsAsTheyWere() throws Exception {
        product("برنج", 5, 1000, "1");
        G.filter = "1=1";
        Commands.read();
        waitUntil(() -> G.kala.size() == 1);
        // ShopServer pointed http.proxyPort at itself, so moving the port away makes the next
        // request fail.
        System.setProperty("http.proxyPort", "1");
        G.filter = "kode_kala=9";
        Commands.read();
        // A fixed wait is used because a failed read changes nothing that waitUntil could poll
        // for.
        Thread.sleep(1000);
        assertEquals(1, G.kala.size());
    }
}
