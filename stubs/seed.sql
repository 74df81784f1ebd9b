INSERT INTO gorohkala (kode_goroh_kala, name_goroh_kala) VALUES ('1', 'خوراکی'), ('2', 'نوشیدنی');
INSERT INTO kala (name, tozih, mojodi, gheymat_hamkar, gheymat_moshtari, kode_kala, logo_url, video_url) VALUES
 ('برنج', 'برنج ایرانی یک کیلویی', 10, 90000, 100000, '1', 'http://downloads.example/ramona_uploads/logo1.png', 'http://downloads.example/ramona_uploads/video1.mp4'),
 ('عدس', 'عدس نیم کیلویی', 5, 40000, 45000, '1', 'http://downloads.example/ramona_uploads/logo2.png', 'http://downloads.example/ramona_uploads/video1.mp4'),
 ('دوغ', 'دوغ یک لیتری', 20, 25000, 30000, '2', 'http://downloads.example/ramona_uploads/logo3.png', 'http://downloads.example/ramona_uploads/video1.mp4');
INSERT INTO darbareh (darbareh) VALUES ('فروشگاه نمونه، خرید آسان از خانه');
INSERT INTO ertebat (ertebat) VALUES ('تلفن: 02100000000');
INSERT INTO shomarehkart (shomarehkart) VALUES ('6037000000000000');
INSERT INTO ersalbarnameh (ersalbarnameh) VALUES ('برنامه فروشگاه نمونه را نصب کنید');
INSERT INTO "update" (kode_update) VALUES ('1');
INSERT INTO noti (noti, kode_noti) VALUES ('تخفیف ویژه این هفته', '1');
