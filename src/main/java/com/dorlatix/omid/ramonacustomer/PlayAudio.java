/*
 * Started service that plays one raw audio resource: the player is created once in onCreate,
 * started on each start command, and stopped and released in onDestroy. onBind returns null, so
 * clients cannot bind to it.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class PlayAudio extends Service {

    MediaPlayer objPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        objPlayer=MediaPlayer.create(this, R.raw.unamattina);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        objPlayer.start();
        // Asks the system to restart the service if it is killed, without guaranteeing that
        // onStartCommand is called again.
        return START_STICKY_COMPATIBILITY;
    }

    /**
     * Service has no onStop or onPause callbacks, so these run only if called directly.
     */
    public void onStop() {
        objPlayer.stop();
        objPlayer.release();
    }
    public void onPause() {
        objPlayer.stop();
        objPlayer.release();
    }

    @Override
    public void onDestroy() { objPlayer.stop();
    objPlayer.release();
    }
}
