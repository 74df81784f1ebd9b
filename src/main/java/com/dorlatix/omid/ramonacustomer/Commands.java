/*
 * Sends form data to a remote web service and pulls lists and single text values back from it.
 * Each call runs on its own new background thread, so the caller never waits. The insert and
 * update methods post a request and ignore the reply. The read methods parse the JSON array the
 * service returns into StructTask objects and publish the results into shared static fields of G,
 * where screens later read them. Only the product list is handed over on the main thread, through
 * replaceKala; every other field is written straight from the worker thread. No call reports when
 * it has finished, so callers see new data only after the thread is done, and two calls started
 * together may finish in either order.
 */
package com.dorlatix.omid.ramonacustomer;

import android.database.Cursor;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and keeps no state of its own apart from G. The read methods take their
 * request parameters from G fields when the worker thread runs, not when the method is called.
 */
public class Commands {

    /**
     * Posts params to the insertpardakht action on a new thread and returns at once. The reply
     * string is ignored, so a failed request leaves no trace here. The thread reads params after
     * this method has returned, so the caller should not change or reuse the list afterwards.
     */
    public static void insertpardakht(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=insertpardakht", params);
            }
        });
        thread.start();
    }

    /**
     * Posts to the inserteshterak action in the same way as insertpardakht. Nothing orders this
     * request against others sent just before or after it.
     */
    public static void inserteshterak(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=inserteshterak", params);
            }
        });
        thread.start();
    }

    /**
     * Posts params to the insertshomareh action and ignores the reply; the caller gets no success
     * or failure signal.
     */
    public static void insertshomareh(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=insertshomareh", params);
            }
        });
        thread.start();
    }

    /**
     * Posts params to the insertsefaresh action on its own thread. The reply is not read, so the
     * order is not confirmed here.
     */
    public static void insertsefaresh(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=insertsefaresh", params);
            }
        });
        thread.start();
    }

    /**
     * Posts params to the insertnazarat action and ignores the reply, like the other insert
     * methods.
     */
    public static void insertnazarat(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=insertnazarat", params);
            }
        });
        thread.start();
    }

    /**
     * Sends params to the updatemojodi action. Nothing here refreshes G.kala afterwards, so the
     * product list keeps its old stock values until a read runs again.
     */
    public static void updatemojodi(final ArrayList<NameValuePair> params) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Webservice.readUrl("http://webservice.example/service.php?action=updatemojodi", params);
            }
        });
        thread.start();
    }


    /**
     * Fetches the product list filtered by G.filter and replaces G.kala with it. The filter is
     * read inside the worker thread, so a value set just after read() is called may still be the
     * one that gets sent.
     */
    public static void read() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("filter", G.filter));
                Log.i("LOG11","Frist Log"+params);
                String result = Webservice.readUrl("http://webservice.example/service.php?action=read", params);
                // A null reply leaves G.kala untouched, so the screens keep showing the previous
                // list.
                if (result != null) {
                    try {
                        // Rows are collected into a fresh local list rather than straight into
                        // G.kala, so a reply that fails partway never reaches the shared list.
                        ArrayList<StructTask> list = new ArrayList<>();
                        JSONArray kala = new JSONArray(result);
                        for (int i = 0; i < kala.length(); i++) {
                            JSONObject temp = kala.getJSONObject(i);
                            StructTask task = new StructTask();
                            // getLong and getString throw JSONException when a key is missing or
                            // can't be converted. That abandons the whole reply at the outer
                            // catch, not just this row.
                            task.id = temp.getLong("id");
                            try {
                                task.name = new String(temp.getString("name").getBytes("UTF-8"), "UTF-8");
                                task.tozih = new String(temp.getString("tozih").getBytes("UTF-8"), "UTF-8");
                                task.mojodi = new String(temp.getString("mojodi").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_hamkar = new String(temp.getString("gheymat_hamkar").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_moshtari = new String(temp.getString("gheymat_moshtari").getBytes("UTF-8"), "UTF-8");
                                task.kode_kala = new String(temp.getString("kode_kala").getBytes("UTF-8"), "UTF-8");
                                task.logo_Url = new String(temp.getString("logo_url").getBytes("UTF-8"), "UTF-8");
                                task.video_Url = new String(temp.getString("video_url").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The row is added even if the inner catch fired, carrying whichever
                            // fields were set before it.
                            list.add(task);
                            Log.i("LOG11","Frist kala"+list);
                        }
                        // Reached only after every row has parsed. For example, if a three-row
                        // reply's third row lacks "tozih", the loop throws before this line and
                        // G.kala keeps its old contents.
                        replaceKala(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Puts a whole read's products in G.kala on the main thread, where the screens read it, so two
     * reads never mix their products.
     */
    private static void replaceKala(final ArrayList<StructTask> list) {
        // The worker never touches the list again after posting it. Clearing and refilling G.kala
        // inside one posted runnable means no other main-thread code runs between the two steps,
        // so nothing on that thread ever sees the list empty.
        G.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                G.kala.clear();
                G.kala.addAll(list);
            }
        });
    }

    /**
     * Parses the reply the same way as read(), but sends G.searchkala to the reads action. Both
     * publish through replaceKala, so when read() and reads() overlap, G.kala ends up with
     * whichever reply is posted last.
     */
    public static void reads() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("searchkala", G.searchkala));
                Log.i("LOG11","Frist Log"+params);
                String result = Webservice.readUrl("http://webservice.example/service.php?action=reads", params);
                if (result != null) {
                    try {
                        ArrayList<StructTask> list = new ArrayList<>();
                        JSONArray kala = new JSONArray(result);
                        for (int i = 0; i < kala.length(); i++) {
                            JSONObject temp = kala.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id = temp.getLong("id");
                            try {
                                task.name = new String(temp.getString("name").getBytes("UTF-8"), "UTF-8");
                                task.tozih = new String(temp.getString("tozih").getBytes("UTF-8"), "UTF-8");
                                task.mojodi = new String(temp.getString("mojodi").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_hamkar = new String(temp.getString("gheymat_hamkar").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_moshtari = new String(temp.getString("gheymat_moshtari").getBytes("UTF-8"), "UTF-8");
                                task.kode_kala = new String(temp.getString("kode_kala").getBytes("UTF-8"), "UTF-8");
                                task.logo_Url = new String(temp.getString("logo_url").getBytes("UTF-8"), "UTF-8");
                                task.video_Url = new String(temp.getString("video_url").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            list.add(task);
                            Log.i("LOG11","Frist kala"+list);
                        }
                        replaceKala(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }


    /**
     * Looks up by G.searchfactor and copies a row's fields into the single G.*_factor fields
     * instead of building a list.
     */
    public static void readfactors() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("searchfactor", G.searchfactor));
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readfactors", params);
                if (result != null) {
                    try {
                        // The reset happens only after a non-null reply, so a failed request
                        // leaves the earlier values in place. An empty array leaves all five as
                        // empty strings.
                        G.name_factor = "";
                        G.tozih_factor = "";
                        G.mojodi_factor = "";
                        G.gheymat_hamkar_factor = "";
                        G.gheymat_moshtari_factor = "";
                        JSONArray factor = new JSONArray(result);
                        for (int i = 0; i < factor.length(); i++) {
                            JSONObject temp = factor.getJSONObject(i);
                            StructTask task = new StructTask();
                            // "video_url" is not read here, so rows without it still parse.
                            task.id = temp.getLong("id");
                            try {
                                task.name = new String(temp.getString("name").getBytes("UTF-8"), "UTF-8");
                                task.tozih = new String(temp.getString("tozih").getBytes("UTF-8"), "UTF-8");
                                task.mojodi = new String(temp.getString("mojodi").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_hamkar = new String(temp.getString("gheymat_hamkar").getBytes("UTF-8"), "UTF-8");
                                task.gheymat_moshtari = new String(temp.getString("gheymat_moshtari").getBytes("UTF-8"), "UTF-8");
                                task.kode_kala = new String(temp.getString("kode_kala").getBytes("UTF-8"), "UTF-8");
                                task.logo_Url = new String(temp.getString("logo_url").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Every row overwrites these fields, so only the last row survives;
                            // rows with ids 7 then 9 leave G.id_factor1 at 9. The int cast keeps
                            // only the low 32 bits, so an id of 4294967297 becomes 1. G.id_factor1
                            // is not reset with the text fields, so an empty reply keeps its
                            // earlier value.
                            G.id_factor1= (int) task.id;
                            G.name_factor = task.name;
                            G.tozih_factor = task.tozih;
                            G.mojodi_factor = task.mojodi;
                            G.gheymat_hamkar_factor=task.gheymat_hamkar;
                            G.gheymat_moshtari_factor=task.gheymat_moshtari;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Reloads G.factor from the local database table factor instead of the web service. The list
     * is emptied first and refilled one row at a time, so it holds the whole table only once the
     * loop ends.
     */
    public static void readfactor() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                G.factor.clear();
                // The query has no selection arguments and returns every row. Each column is
                // looked up by name through getColumnIndex, so the table's column order does not
                // matter.
                Cursor cursor = G.database.rawQuery("SELECT * FROM factor ", null);
                while (cursor.moveToNext()) {
                    StructTask task = new StructTask();
                    task.id_factor = cursor.getInt(cursor.getColumnIndex("id_factor"));
                    task.id_factor1 = cursor.getInt(cursor.getColumnIndex("id_factor1"));
                    task.name_factor = cursor.getString(cursor.getColumnIndex("name_factor"));
                    task.tozih_factor = cursor.getString(cursor.getColumnIndex("tozih_factor"));
                    task.mojodi_factor = cursor.getString(cursor.getColumnIndex("mojodi_factor"));
                    task.gheymat_factor = cursor.getString(cursor.getColumnIndex("gheymat_factor"));
                    task.gheymat_hamkar_factor = cursor.getString(cursor.getColumnIndex("gheymat_hamkar_factor"));
                    task.gheymat_moshtari_factor = cursor.getString(cursor.getColumnIndex("gheymat_moshtari_factor"));
                    task.jame_gheymat_factor = cursor.getString(cursor.getColumnIndex("jame_gheymat_factor"));
                    task.teadad_factor = cursor.getString(cursor.getColumnIndex("teadad_factor"));
                    G.factor.add(task);
                }
                // The loop ends when moveToNext returns false after the last row, or at once on an
                // empty table, which leaves G.factor empty. Only then is the cursor closed.
                cursor.close();
            }
        });
        thread.start();
    }

    /**
     * Loads the orders matching G.searchsefaresh into G.sefaresh. Unlike read(), rows are appended
     * straight into the shared list on this worker thread.
     */
    public static void readsearchsefaresh() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("searchsefaresh", G.searchsefaresh));
                Log.i("LOG11","Frist Log"+params);
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readsearchsefaresh", params);
                if (result != null) {
                    try {
                        // G.sefaresh is cleared only after a non-null reply. If a later row fails,
                        // the list keeps the rows added before the failure; a five-row reply whose
                        // fourth row lacks "takhfif" leaves three entries.
                        G.sefaresh.clear();
                        JSONArray sefaresh = new JSONArray(result);
                        for (int i = 0; i < sefaresh.length(); i++) {
                            JSONObject temp = sefaresh.getJSONObject(i);
                            StructTask task = new StructTask();
                            // The service's "id" is stored in id_sefaresh, not in id.
                            task.id_sefaresh = temp.getLong("id");
                            try {
                                task.moshakhasat_moshtari = new String(temp.getString("moshakhasat_moshtari").getBytes("UTF-8"), "UTF-8");
                                task.name_foroshgah = new String(temp.getString("name_foroshgah").getBytes("UTF-8"), "UTF-8");
                                task.list_sefaresh = new String(temp.getString("list_sefaresh").getBytes("UTF-8"), "UTF-8");
                                task.zamaneh_tahvil = new String(temp.getString("zamaneh_tahvil").getBytes("UTF-8"), "UTF-8");
                                task.jame_mablagh = new String(temp.getString("jame_mablagh").getBytes("UTF-8"), "UTF-8");
                                // This is true only when the value reads as the number 1; 0 or 2
                                // give false, and a value that can't be read as a number throws
                                // JSONException.
                                task.anjam_shodeh = temp.getInt("anjam_shodeh") == 1;
                                task.name_faktor_zanandeh = new String(temp.getString("name_faktor_zanandeh").getBytes("UTF-8"), "UTF-8");
                                task.takhfif = new String(temp.getString("takhfif").getBytes("UTF-8"), "UTF-8");
                                task.ezafeh_pardakht = new String(temp.getString("ezafeh_pardakht").getBytes("UTF-8"), "UTF-8");
                                task.shomareh_moshtari_shared = new String(temp.getString("shomareh_moshtari_shared").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.sefaresh.add(task);
                            Log.i("LOG11","Frist kala"+G.sefaresh);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Loads product groups for G.searchgorohkala1 into G.gorohkala. It uses the same
     * clear-then-append order as readsearchsefaresh, so a parse failure leaves the rows added
     * before it.
     */
    public static void readgorohkala() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("searchgorohkala1", G.searchgorohkala1));
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readgorohkala", params);
                if (result != null) {
                    try {
                        G.gorohkala.clear();
                        JSONArray gorohkala = new JSONArray(result);
                        for (int i = 0; i < gorohkala.length(); i++) {
                            JSONObject temp = gorohkala.getJSONObject(i);
                            StructTask task = new StructTask();
                            // The group's "id" goes to id_gorohkala.
                            task.id_gorohkala = temp.getLong("id");
                            try {
                                task.kode_goroh_kala = new String(temp.getString("kode_goroh_kala").getBytes("UTF-8"), "UTF-8");
                                task.name_goroh_kala = new String(temp.getString("name_goroh_kala").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.gorohkala.add(task);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fetches a single text into G.ertebat, sending no request parameters. A null reply keeps the
     * previous value.
     */
    public static void readertebat() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readertebat", null);
                if (result != null) {
                    try {
                        // Reset before parsing, so an empty array leaves G.ertebat as an empty
                        // string.
                        G.ertebat="";
                        JSONArray ertebat = new JSONArray(result);
                        for (int i = 0; i < ertebat.length(); i++) {
                            JSONObject temp = ertebat.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_ertebat = temp.getLong("id");
                            try {
                                task.ertebat = new String(temp.getString("ertebat").getBytes("UTF-8"), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Each row overwrites the field, so the last one wins: rows "a" then
                            // "b" leave "b".
                            G.ertebat =task.ertebat;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fills G.kode_update with the same reset-then-overwrite pattern as readertebat, so the last
     * row's kode_update is kept.
     */
    public static void readupdate() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readupdate", null);
                if (result != null) {
                    try {
                        G.kode_update="";
                        JSONArray update = new JSONArray(result);
                        for (int i = 0; i < update.length(); i++) {
                            JSONObject temp = update.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_update = temp.getLong("id");
                            try {
                                task.kode_update = new String(temp.getString("kode_update").getBytes("UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.kode_update=task.kode_update;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fills G.darbareh using the readertebat pattern: an empty array gives an empty string, and
     * several rows leave the last one.
     */
    public static void readdarbareh() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readdarbareh", null);
                if (result != null) {
                    try {
                        G.darbareh="";
                        JSONArray darbareh = new JSONArray(result);
                        for (int i = 0; i < darbareh.length(); i++) {
                            JSONObject temp = darbareh.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_darbareh = temp.getLong("id");
                            try {
                                task.darbareh = new String(temp.getString("darbareh").getBytes("UTF-8"), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.darbareh =task.darbareh;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fills G.shomarehkart from the readshomarehkart action using the same single-value,
     * last-row-wins pattern.
     */
    public static void readshomarehkart() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readshomarehkart", null);
                if (result != null) {
                    try {
                        G.shomarehkart="";
                        JSONArray shomarehkart  = new JSONArray(result);
                        for (int i = 0; i < shomarehkart.length(); i++) {
                            JSONObject temp = shomarehkart.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_shomarehkart = temp.getLong("id");
                            try {
                                task.shomarehkart  = new String(temp.getString("shomarehkart").getBytes("UTF-8"), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.shomarehkart =task.shomarehkart;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fills G.ersalbarnameh using the readertebat pattern. FragmentMoghadameh shares this text,
     * and until the reply is parsed it sees the earlier value.
     */
    public static void readersalbarnameh() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readersalbarnameh", null);
                if (result != null) {
                    try {
                        G.ersalbarnameh="";
                        JSONArray ersalbarnameh  = new JSONArray(result);
                        for (int i = 0; i < ersalbarnameh.length(); i++) {
                            JSONObject temp = ersalbarnameh.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_ersalbarnameh = temp.getLong("id");
                            try {
                                task.ersalbarnameh  = new String(temp.getString("ersalbarnameh").getBytes("UTF-8"), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            G.ersalbarnameh =task.ersalbarnameh;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Works like readertebat but sets two fields from the same row.
     */
    public static void readnoti() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = Webservice.readUrl("http://webservice.example/service.php?action=readnoti", null);
                if (result != null) {
                    try {
                        G.noti="";
                        G.kode_noti="";
                        JSONArray noti  = new JSONArray(result);
                        for (int i = 0; i < noti.length(); i++) {
                            JSONObject temp = noti.getJSONObject(i);
                            StructTask task = new StructTask();
                            task.id_noti = temp.getLong("id");
                            try {
                                task.noti  = new String(temp.getString("noti").getBytes("UTF-8"), "UTF-8");
                                task.kode_noti  = new String(temp.getString("kode_noti").getBytes("UTF-8"), "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Both are assigned after the row has fully parsed. If a row lacks
                            // kode_noti, the loop stops before this point, so the two fields still
                            // come from the same earlier row, or stay empty.
                            G.noti =task.noti;
                            G.kode_noti =task.kode_noti;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

}
