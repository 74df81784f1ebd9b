/*
 * An Activity base that stores itself in G.currentActivity each time it resumes.
 */
package com.dorlatix.omid.ramonacustomer;

import android.app.Activity;

public class ActivityEnhanced extends Activity {

    @Override
    protected void onResume() {
        G.currentActivity = this ;
        super.onResume();
    }
}
