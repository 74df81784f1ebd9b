/*
 * Sends one plain text SMS through the default SmsManager, with no sent or delivery callbacks.
 */
package com.dorlatix.omid.ramonacustomer;

import android.telephony.SmsManager;

public class HelperSms {

    public static void sendSms(String number, String text) {
        SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
    }
}
