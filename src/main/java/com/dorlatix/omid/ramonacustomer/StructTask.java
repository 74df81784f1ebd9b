/*
 * Plain data holder with public mutable fields and no behavior. All eight StructTask lists in G
 * use this one type. Fields nothing sets keep Java defaults: 0 for the long ids, null for the
 * strings and false for anjam_shodeh. Prices, quantities and totals are held as strings, matching
 * the TEXT columns of the factor table that G creates.
 */
package com.dorlatix.omid.ramonacustomer;

public class StructTask {
    /**
     * Every id is a long, so a value read from a SQLite INTEGER column fits without truncation.
     */
    public long id;
    public long id_update;
    public long id_sefaresh;
    public long id_eshterak;
    public long id_gorohkala;
    public long id_ersalbarnameh;
    public long id_nazarat;
    public long id_noti;
    public long id_pardakht;
    public long id_factor;
    public long id_shomarehkart;
    public long id_shomareh;
    public long id_darbareh;
    public long id_ertebat;
    public long id_factor1;

    public String name_foroshgah;
    public String name_goroh_kala;
    public String logo_Url;
    public String video_Url;
    public String shomareh;
    public String shomareh_tamas_eshterak;
    public String adres_eshterak;
    public String name;
    public String kode_noti;
    public String takhfif;
    public String kode_goroh_kala;
    public String kode_kala;
    public String name_factor;
    public String ezafeh_pardakht;
    public String mojodi_factor;
    public String tozih_factor;
    public String gheymat_moshtari_factor;
    public String mojodi;
    public String noti;
    public String name_faktor_zanandeh;
    public String name_foroshgah_eshterak;
    public String gheymat_moshtari;
    public String logo_url_pardakht;
    public String name_foroshgah_pardakht;
    public String list_sefaresh;
    public String name_foroshgah_nazarat;
    public String zamaneh_tahvil;
    public String moshakhasat_moshtari;
    public String matn_nazarat;
    public String tozih;
    /**
     * Kept as a string, so any arithmetic on it requires parsing, and that parse fails on null or
     * non-numeric text.
     */
    public String gheymat_factor;
    public String kode_update;
    public String darbareh;
    public String ertebat;
    public String ersalbarnameh;
    public String teadad_factor;
    public String gheymat_hamkar;
    public String gheymat_hamkar_factor;
    public String shomareh_moshtari_shared;
    public String shomarehkart;
    public String jame_gheymat_factor;
    public String jame_mablagh;
    /**
     * Defaults to false until code sets it.
     */
    public boolean anjam_shodeh;

}
