/*
 * Walks a view tree depth first and sets one typeface on every text view in it.
 */
package com.dorlatix.omid.ramonacustomer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HelperUi {

    // Sets the app's font on every TextView (buttons and edit fields included) under root.
    public static void persianizer(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // A TextView is not searched further, a ViewGroup is recursed into, and any other view
            // is left as it is.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(G.typeFaceDefault);
            } else if (child instanceof ViewGroup) {
                persianizer((ViewGroup) child);
            }
        }
    }
}
