/*
 * Keeps the premium flag as an int in the app-private preferences file "prefs"; every new Prefs
 * opens that same file, so a value set through one instance is read back through any other.
 */
package com.solnolia.freeshadowsocksvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    SharedPreferences sharedPref;

    // preference keys
    private static String KEY_PREMIUM = "premium";

    public Prefs(Context mContext) {
        sharedPref = mContext.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * 1 for a subscriber, 0 otherwise; 0 until the splash's billing check stores a value.
     */
    public int getPremium() {
        return sharedPref.getInt(KEY_PREMIUM, 0);
    }

    public void setPremium(int premium) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(KEY_PREMIUM, premium);
        // apply() updates the in-memory value at once and writes to disk later, so a getPremium
        // right after already sees the new value.
        editor.apply();
    }
}
