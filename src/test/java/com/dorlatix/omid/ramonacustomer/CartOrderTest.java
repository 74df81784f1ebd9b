/*
 * Drives the cart and order screens end to end against ShopServer and the local factor table. The
 * main test adds products, edits a count, confirms, and enters the delivery time and subscriber
 * details. It then checks the order, subscriber row, stock changes and SMS that reach the server.
 * Other tests cover an empty cart, an unset customer type, per-row stock limits, row recycling and
 * deletion, and ordering with no network. Asynchronous work is awaited with waitUntil.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartOrderTest extends ShopTestBase {

    @Test
    public void cartToOrder_sendsTheOrderSubscriberStocksAndSms() throws Exception {
        long rice = product("برنج", 5, 1000, "1");
        long tea = product("چای", 3, 2000, "1");
        G.araayfactor.addAll(Arrays.asList((int) rice, (int) tea));
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putString("shomareh_moshtari_shared", "09121234567").commit();

        open(ActivityDelayKharid.class);
        Activity cart = next();
        assertTrue(cart instanceof ActivityListKharid);
        ListView list = cart.findViewById(R.id.lstContent);
        // The cart binds its adapter only after its delayed read, so the test waits for an adapter
        // that has both rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View riceRow = list.getAdapter().getView(0, null, list);
        assertEquals("برنج", text(riceRow, R.id.txt_name));
        // After one press of the add control the rice count is 2, so its row total is 2 * 1000 =
        // 2000.
        riceRow.findViewById(R.id.txt_teadad_ezafeh).performClick();
        assertEquals("2000", text(riceRow, R.id.txt_jame_gheymat));

        click(cart, R.id.btn_taeed);
        // Stock left per cart id, in cart order: rice 5 - 2 = 3 and tea 3 - 1 = 2.
        assertEquals(Arrays.asList(3, 2), G.mojodi_factor1);
        Activity summary = next();
        // The total is 2000 for two rice plus 2000 for one tea.
        assertEquals("4000", text(summary.getWindow().getDecorView(), R.id.txt_mablagh));
        assertTrue(text(summary.getWindow().getDecorView(), R.id.txt_n_sefaresh).contains("برنج - تعداد: 2 - مبلغ: 2000"));

        click(summary, R.id.btn_taeed);
        Activity time = next();
        // The first press, with the delivery time still empty, only shows the prompt toast.
        click(time, R.id.btn_ok);
        assertEquals("لطفا اطلاعات را وارد کنید", toastText());
        ((EditText) time.findViewById(R.id.edt_ersal)).setText("فردا صبح");
        click(time, R.id.btn_ok);

        Activity payan = next();
        // The time screen's toast is cleared so the next assertion reads the final screen's own
        // prompt.
        ShadowToast.reset();
        click(payan, R.id.btn_payan);
        assertEquals("لطفا اطلاعات را وارد کنید", toastText());
        ((EditText) payan.findViewById(R.id.edt_name_foroshgah_eshterak)).setText("علی رضایی");
        ((EditText) payan.findViewById(R.id.edt_adres_eshterak)).setText("تهران، خیابان یک");
        click(payan, R.id.btn_payan);

        // Waits until the order row exists and no product still has stock 5, which means the rice
        // stock has been written back.
        waitUntil(() -> server.select("sefaresh", "").size() == 1 && server.select("kala", "mojodi=5").isEmpty());
        String order = (String) server.select("sefaresh", "").get(0).get("list_sefaresh");
        assertTrue(order.startsWith("تاریخ:" + new JalaliCalendar().getJalaliDate(new java.util.Date()) + "\n"));
        assertEquals("4000", server.select("sefaresh", "").get(0).get("jame_mablagh"));
        assertEquals("فردا صبح", server.select("sefaresh", "").get(0).get("zamaneh_tahvil"));
        assertEquals("علی رضایی", server.select("eshterak", "").get(0).get("name_foroshgah_eshterak"));
        assertEquals(3, server.select("kala", "id=" + rice).get(0).get("mojodi"));
        // The tea stock is awaited separately, because the wait above is released by the rice row
        // alone.
        waitUntil(() -> Integer.valueOf(2).equals(server.select("kala", "id=" + tea).get(0).get("mojodi")));
        assertEquals("سفارش جدید ثبت شد!", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("09120000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // A completed order empties the cart ids and returns to the group list.
        assertTrue(G.araayfactor.isEmpty());
        assertEquals(ActivityListGorohKala.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void emptyCart_opensTheGroups() throws Exception {
        // With no ids in G.araayfactor, the delay screen goes straight to the groups instead of
        // the cart.
        open(ActivityDelayKharid.class);
        assertEquals(ActivityListGorohKala.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void unsetCustomerType_showsTheErrorAndStillOpensTheCart() throws Exception {
        G.noe_moshtari_shared = null;
        G.araayfactor.add((int) product("برنج", 5, 1000, "1"));
        open(ActivityDelayKharid.class);
        assertEquals(ActivityListKharid.class.getName(), nextIntent().getComponent().getClassName());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cartRows_refuseMoreThanTheStockAndDeleteOnLongPress() throws Exception {
        // factor is cleared so only the two rows below exist: id 1 with stock 2 and id 2 with
        // stock 3, each one item at 500.
        G.database.delete("factor", null, null);
        for (int id = 1; id <= 2; id++) {
            ContentValues values = new ContentValues();
            values.put("id_factor1", id);
            values.put("name_factor", "کالا " + id);
            values.put("mojodi_factor", "" + (id + 1));
            values.put("gheymat_moshtari_factor", "500");
            values.put("jame_gheymat_factor", "500");
            values.put("teadad_factor", "1");
            G.database.insert("factor", null, values);
            G.araayfactor.add(id);
        }
        Activity cart = open(ActivityListKharid.class);
        ListView list = cart.findViewById(R.id.lstContent);
        waitUntil(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        View first = adapter.getView(0, null, list);
        ((EditText) first.findViewById(R.id.edt_teadad)).setText("5");
        // Typing 5 for a stock of 2 shows the toast and clamps the count to 2, which is saved with
        // a total of 2 * 500 = 1000.
        assertEquals("موجودی کالا کم است", toastText());
        assertEquals("2", text(first, R.id.edt_teadad));
        assertEquals("2", factorField(1, "teadad_factor"));
        assertEquals("1000", factorField(1, "jame_gheymat_factor"));
        ((EditText) first.findViewById(R.id.edt_tozih)).setText("بسته بندی جدا");
        assertEquals("بسته بندی جدا", factorField(1, "tozih_factor"));

        // The list recycles the row for the second item: it shows and edits that item alone.
        adapter.getView(1, first, list);
        assertEquals("1", text(first, R.id.edt_teadad));
        ((EditText) first.findViewById(R.id.edt_teadad)).setText("3");
        ((EditText) first.findViewById(R.id.edt_tozih)).setText("بی نمک");
        assertEquals("2", factorField(1, "teadad_factor"));
        assertEquals("بسته بندی جدا", factorField(1, "tozih_factor"));
        assertEquals("3", factorField(2, "teadad_factor"));
        assertEquals("بی نمک", factorField(2, "tozih_factor"));

        // Long pressing the delete icon of item 2 removes it from the adapter, from G.araayfactor
        // and from factor.
        adapter.getView(1, null, list).findViewById(R.id.img_delete).performLongClick();
        assertEquals(1, adapter.getCount());
        assertEquals(Arrays.asList(1), G.araayfactor);
        assertEquals(null, factorField(2, "teadad_factor"));
    }

    @Test
    public void offline_orderIsNotSent() throws Exception {
        G.zaman_tahvil_server = "فردا";
        // The delivery time is set directly because this test opens the final screen without going
        // through the earlier steps.
        Activity payan = open(ActivityPayan.class);
        ((EditText) payan.findViewById(R.id.edt_name_foroshgah_eshterak)).setText("علی");
        ((EditText) payan.findViewById(R.id.edt_adres_eshterak)).setText("تهران");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the final screen shows a toast, stays open and sends nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(payan, R.id.btn_payan);
        assertEquals("اتصال شما به اينترنت برقرار نيست!", ShadowToast.getTextOfLatestToast());
        // Runs main-thread work due within 1 s, so any delayed send would have happened before the
        // server is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(server.select("sefaresh", "").isEmpty());
        assertFalse(payan.isFinishing());
    }

    /**
     * Reads one column of one factor row as text, or returns null when no row has that id. The
     * column name is joined into the query, so it must be a real column.
     */
    private static String factorField(int id, String column) {
        Cursor cursor = G.database.rawQuery("SELECT " + column + " FROM factor WHERE id_factor1=?", new String[]{"" + id});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
