/*
 * Walks the shopping path: the group list, the products of the chosen group by way of
 * ActivityDelay, the product page and the cart, with the product logo downloaded from ShopServer's
 * files along the way. The second test plays a product video: ActivityNamayeshkala starts
 * ActivityDownloader, which saves the whole file and then starts a web-view player that loads the
 * media host URL and hands downloads to DownloadManager. The third test shows that a file missing
 * on the server leaves nothing on disk and starts no player. Each test seeds the server first and
 * waits for Commands reads to fill G's static lists.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends ShopTestBase {

    @Test
    public void groupToProductsWithLogosToProductPage_addsToTheCartOnce() throws Exception {
        // The two groups have codes 1 and 2, so the first group shows only the product whose
        // kode_kala is 1.
        for (String[] group : new String[][]{{"1", "خوراکی"}, {"2", "نوشیدنی"}}) {
            Map<String, String> row = new HashMap<>();
            row.put("kode_goroh_kala", group[0]);
            row.put("name_goroh_kala", group[1]);
            server.insert("gorohkala", row);
        }
        long rice = product("برنج", 5, 1000, "1");
        product("دوغ", 5, 300, "2");
        File logo = new File(G.DIR_FINAL, "logo1.png");
        // The logo is deleted first, so the wait below sees a new download and not a file left by
        // an earlier test.
        logo.delete();
        Commands.readgorohkala();
        waitUntil(() -> G.gorohkala.size() == 2);

        Activity groups = open(ActivityListGorohKala.class);
        ListView groupList = groups.findViewById(R.id.lstContent);
        View food = groupList.getAdapter().getView(0, null, groupList);
        assertEquals("خوراکی", text(food, R.id.txt_name_goroh_kala));
        food.findViewById(R.id.layoutRoot).performClick();
        // Choosing a group finishes the group list.
        assertTrue(groups.isFinishing());
        Activity delay = next();
        assertTrue(delay instanceof ActivityDelay);

        // ActivityDelay in turn starts the product list.
        Activity products = next();
        ListView list = products.findViewById(R.id.lstContent);
        // Only the product with kode_kala 1 matches the chosen group.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("برنج", text(row, R.id.txt_name));
        // The row shows gheymat_moshtari, 1000, and not gheymat_hamkar, 900, because the base sets
        // the customer type to moshtari.
        assertEquals("1000", text(row, R.id.txt_gheymat));
        // the screen's rows have started the logo's download; it stands at its path once complete
        waitUntil(logo::exists);
        // The saved logo must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/ramona_uploads/logo1.png").toPath()), Files.readAllBytes(logo.toPath()));

        row.findViewById(R.id.layoutRoot).performClick();
        Activity page = next();
        assertEquals("برنج", text(page.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("قیمت: 1000", text(page.getWindow().getDecorView(), R.id.txt_gheymat));
        // Pressing twice must add the product only once, so the count stays 1 and araayfactor
        // holds one entry.
        click(page, R.id.btn_sabad_kharid);
        click(page, R.id.btn_sabad_kharid);
        assertEquals(1, G.teadad_aghlam_sabad_kharid);
        // araayfactor holds the id that the server gave the row, which product returns.
        assertEquals((int) rice, (int) G.araayfactor.get(0));
        assertEquals(1, G.araayfactor.size());
    }

    @Test
    public void video_isDownloadedThenPlayedFromTheMediaHost() throws Exception {
        product("برنج", 5, 1000, "1");
        // Only the product with kode_kala 1 is read, so position 0 on the product page is that
        // product.
        G.filter = "kode_kala=1";
        Commands.read();
        waitUntil(() -> G.kala.size() == 1);
        // POSITION is an index into G.kala.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), ActivityNamayeshkala.class).putExtra("POSITION", 0));
        click(page, R.id.btn_video);
        Activity downloader = next();
        Intent play = nextIntent();
        // The downloader shows 100% once the file is complete, and only then starts the player.
        assertTrue(text(downloader.getWindow().getDecorView(), R.id.txtDownload).startsWith("100% "));
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/ramona_uploads/video1.mp4").toPath()),
                Files.readAllBytes(new File(G.DIR_FINAL, "video1.mp4").toPath()));

        Activity player = open(play);
        WebView view = player.findViewById(R.id.web);
        ShadowWebView web = shadowOf(view);
        assertEquals("http://media.example/uploads/video1.mp4", web.getLastLoadedUrl());
        // Loading a blank page first proves that the refresh button reloads the video URL rather
        // than keeping the current page.
        view.loadUrl("about:blank");
        click(player, R.id.btn_refresh);
        assertEquals("http://media.example/uploads/video1.mp4", web.getLastLoadedUrl());
        // Acts as the web view offering a download, and the listener must queue that same URL with
        // DownloadManager.
        web.getDownloadListener().onDownloadStart("http://media.example/uploads/video1.mp4", "", "", "video/mp4", 20480);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals("http://media.example/uploads/video1.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        click(player, R.id.btn_back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void missingVideo_isNotPlayed() throws Exception {
        // ActivityDownloader is opened without extras, so this static field is what names the
        // file.
        ActivityNamayeshkala.filenamevideo = "missing.mp4";
        open(ActivityDownloader.class);
        // A real wait lets the failing download finish on its own thread, and the looper then runs
        // whatever it posted.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(G.DIR_FINAL, "missing.mp4").exists());
        // A partial file must be left in neither the final folder nor the temporary one.
        assertFalse(new File(G.DIR_TEMP, "missing.mp4").exists());
    }
}
