/*
 * Application subclass that sets up process-wide static state when the app starts: the application
 * context, default shared preferences, the notification and layout inflater services, a SQLite
 * database on external storage with a factor table, a default typeface, and the app's folders,
 * then calls DownloadManager.initialize(). The many public static fields and lists act as globally
 * shared, mutable state for other code to read and write. isNetworkConnected reads the static
 * context, so it only works once onCreate has run.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;

public class G extends Application {

    public static String versionCode="";
    public static String name_foroshgah_shared;
    public static String shomareh_eshterak_shared;
    public static String adres_shared;
    public static String noe_moshtari_shared;
    public static String shomareh_moshtari_shared;
    public static String name_factor;
    public static String tozih_factor;
    public static String mojodi_factor;
    public static String search_mojodi_factor1;
    public static String gheymat_hamkar_factor;
    public static String gheymat_factor;
    public static String teadad_factor;
    public static String gheymat_moshtari_factor;
    public static int jkolghsefaresh = 0;
    public static int teadad_aghlam_sabad_kharid = 0;
    public static int jame_gheymat_factor = 0;
    public static int teadad = 0;
    public static int kod_ehraz_hoviyat;

    public static ArrayList<Integer> araayfactor = new ArrayList<>();
    public static ArrayList<Integer> mojodi_factor1 = new ArrayList<>();

    //فعال یا غیر فعال بودن اینترنت
    public static boolean isNetworkConnected()
    {
        // context is null until onCreate assigns it, so calling this earlier throws. Any non-null
        // active network info counts as connected, and its connection state is not read.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
        {
            return true;
        }
        else{
            return false;
        }
    }


    public static String ersalbarnameh;
    public static int id_factor1;
    /**
     * Evaluated once, when class G is initialized; the folders below are built by concatenation,
     * so DIR_APP is this path plus "/irajmarket", and DIR_TEMP and DIR_FINAL add one more segment
     * to that.
     */
    public final static String DIR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static String DIR_APP = G.DIR_SDCARD + "/irajmarket";
    public final static String DIR_TEMP = G.DIR_APP + "/temp";
    public final static String DIR_FINAL = G.DIR_APP + "/final";

    /**
     * The no-argument Handler binds to the Looper of whichever thread first initializes G, and
     * construction throws if that thread has none.
     */
    public static final Handler HANDLER = new Handler();
    public static NotificationManager notifManager;
    public static SharedPreferences preferences;
    public static ArrayList<StructTask> kala = new ArrayList<>();
    public static ArrayList<StructTask> factor = new ArrayList<>();
    public static ArrayList<StructTask> shomareh = new ArrayList<>();
    public static ArrayList<StructTask> sefaresh = new ArrayList<>();
    public static ArrayList<StructTask> gorohkala = new ArrayList<>();
    public static ArrayList<StructTask> pardakht = new ArrayList<>();
    public static ArrayList<StructTask> eshterak = new ArrayList<>();
    public static ArrayList<StructTask> nazarat = new ArrayList<>();

    public static String noti;
    public static String list_sefaresh = "";
    public static String darbareh;
    public static String ertebat;
    //////////////////////////    جستجو    /////////////////////////////////////////////////////////
    public static String searchgorohkala1 = "'1=1'";
    public static String searchpardakht;
    public static String searchsefaresh;
    public static String searchkala;
    public static String searchfactor;
    public static String searchfactor1;
    public static String shomarehkart;
    public static String kode_update;
    public static String kode_noti;
    public static int kode_noti_m;
    public static Context context;
    public static LayoutInflater inflater;
    /**
     * 8192 bytes, that is 8 KiB per read chunk.
     */
    public static final int DOWNLOAD_BUFFER_SIZE = 8192;
    public static SQLiteDatabase database;
    public static String moshakhsat_moshtari_server = "";
    public static String zaman_tahvil_server = "";
    public static String filter;
    public static String list_sefaresh_server = "";
    public static Typeface typeFaceDefault;
    public static Activity currentActivity;
    public static Boolean s = true;
    /**
     * Ends in a slash, and the open call appends "/irajf", so the database file named irajf sits
     * inside the irajf folder.
     */
    public static final String DIR_DATABASE = DIR_SDCARD + "/irajf/";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because isNetworkConnected and the typeface load below both read this
        // static.
        context = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        G.notifManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        G.inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ساخت پوشه دیتابیس و دیتابیس
        new File(DIR_DATABASE).mkdirs();
        G.database = SQLiteDatabase.openOrCreateDatabase(DIR_DATABASE + "/irajf", null);
        // IF NOT EXISTS makes this run safely on every launch while keeping existing rows; only
        // the two ids are integers, and all amounts and counts are stored as TEXT.
        database.execSQL("CREATE  TABLE  IF NOT EXISTS factor (id_factor INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , id_factor1 INTEGER, name_factor TEXT, tozih_factor TEXT, mojodi_factor TEXT , mojodi_factor1 TEXT, gheymat_hamkar_factor TEXT, gheymat_moshtari_factor TEXT , jame_gheymat_factor TEXT, teadad_factor TEXT, gheymat_factor TEXT)");

        // createFromAsset throws if this asset path, including its exact case, is missing.
        G.typeFaceDefault = Typeface.createFromAsset(G.context.getAssets(), "Fonts/IRAN Sans Regular.TTF");

        // mkdirs creates any missing parents and just returns false when the folder already
        // exists.
        new File(DIR_APP).mkdirs();
        new File(DIR_TEMP).mkdirs();
        new File(DIR_FINAL).mkdirs();
        // Runs last, after all folders above have been created.
        DownloadManager.initialize();
    }
}
