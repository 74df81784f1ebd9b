INSERT INTO sefaresh (name_foroshgah, moshakhasat_moshtari, list_sefaresh, zamaneh_tahvil, jame_mablagh, anjam_shodeh, name_faktor_zanandeh, takhfif, ezafeh_pardakht, shomareh_moshtari_shared) VALUES
 ('علی', 'نام و نام خانوادگی  علی - شماره تماس  09121234567 - آدرس  تهران', 'برنج - تعداد: 2 - مبلغ: 2000', 'فردا', '2000', 1, 'بازار نمونه', '0', '0', '09121234567'),
 ('رضا', 'نام و نام خانوادگی  رضا - شماره تماس  09127654321 - آدرس  قم', 'دوغ - تعداد: 1 - مبلغ: 300', 'امروز', '300', 0, 'بازار نمونه', '0', '0', '09127654321');
