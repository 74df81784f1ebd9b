/*
 * Reacts to a broadcast by starting a background thread. If the network is connected, that thread
 * loads the last shown notification code from preferences into G.kode_noti_m. It then clears
 * G.noti and calls Commands.readnoti between two 5-second sleeps. Afterwards it posts a check to
 * G.HANDLER. If G.noti is not empty and G.kode_noti is greater than the stored code, the check
 * shows G.noti as a notification that opens ActivityVorod. It then saves that code to preferences,
 * so the same code is not shown again.
 */
package com.dorlatix.omid.ramonacustomer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public class BootCompleteReceiver extends BroadcastReceiver {
    NotificationManager notifManager;
    int kode_noti_m;

    Notification notification;
    /**
     * A fixed id, so each new notification replaces the previous one instead of stacking.
     */
    int notifyID = 1;
    String CHANNEL_ID = "my_channel_01";
    CharSequence name = "Offers";
    int importance = NotificationManager.IMPORTANCE_HIGH;
    NotificationChannel mChannel;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationIntent = new Intent(G.context, ActivityVorod.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens ActivityVorod; FLAG_ACTIVITY_NEW_TASK is needed because
        // it starts from outside an activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(G.context, 0, notificationIntent, 0);
        notifManager = G.notifManager;

        Thread threadNotification = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (G.isNetworkConnected()) {
                        // The stored code defaults to 0 when none has been saved yet.
                        kode_noti_m = G.preferences.getInt("kode_noti_m", 0);
                        G.kode_noti_m = kode_noti_m;
                        // G.noti is cleared first, so text from an earlier pass cannot pass the
                        // check below.
                        G.noti = "";
                        Thread.sleep(5000);
                        Commands.readnoti();
                        Thread.sleep(5000);
                    } else {
                        Log.i("LOG", "Log1");
                        G.noti = "";
                    }
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                G.HANDLER.post(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.O)
                    @Override
                    public void run() {
                        // For example, with 4 stored and G.kode_noti "5" the notification is shown
                        // and 5 is saved. A later pass with "5" then fails the comparison.
                        if (!Objects.equals(G.noti, "") && Integer.parseInt(G.kode_noti) > G.kode_noti_m) {
                            // From API 26 a notification needs a channel, so the channel is
                            // registered before notify. Registering an existing channel id again
                            // does not create a duplicate.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

                                notification = new Notification.Builder(G.context)
                                        .setContentTitle("فروشگاه نمونه")
                                        .setContentText(G.noti)
                                        .setSmallIcon(R.drawable.logo)
                                        .setChannelId(CHANNEL_ID)
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true).build();

                                G.notifManager.createNotificationChannel(mChannel);
                                G.notifManager.notify(notifyID, notification);
                            } else {
                                notification = new Notification.Builder(G.context)
                                        .setContentTitle("فروشگاه نمونه")
                                        .setContentText(G.noti)
                                        .setSmallIcon(R.drawable.logo)
                                        .setContentIntent(pendingIntent)
                                        .setAutoCancel(true).build();
                                // notifManager was copied from G.notifManager in onReceive, so
                                // both branches use the same manager.
                                notifManager.notify(notifyID, notification);
                            }
                            Log.i("LOG", "Log2");
                            G.kode_noti_m = Integer.parseInt(G.kode_noti);
                            SharedPreferences.Editor editor = G.preferences.edit();
                            editor.putInt("kode_noti_m", G.kode_noti_m);
                            // commit writes synchronously, so the new code is stored before G.noti
                            // is cleared.
                            editor.commit();
                            // Clearing the text keeps a later check from showing this message
                            // again.
                            G.noti = "";
                        } else {
                            Log.i("LOG", "Log3");
                        }
                    }
                });
            }
        });
        threadNotification.start();
    }
}
