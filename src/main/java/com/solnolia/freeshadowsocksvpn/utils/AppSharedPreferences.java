/*
 * Persists a single purchase flag as a boolean in the private preferences file
 * app_shared_preferences, written by setAppPurchased and read back by isAppPurchased.
 */
package com.solnolia.freeshadowsocksvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {
    Context mContext;
    SharedPreferences sharedPref;
    private static AppSharedPreferences mInstance = null;

    // preference keys
    private static String KEY_IS_APP_PURCHASED = "is_app_purchased";

    public AppSharedPreferences(Context mContext){
        this.mContext = mContext;
        sharedPref = this.mContext.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
    }

    public void setAppPurchased(boolean bln) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(KEY_IS_APP_PURCHASED, bln);
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }

    public boolean isAppPurchased() {
        // Defaults to false until a purchase state has been saved.
        return sharedPref.getBoolean(KEY_IS_APP_PURCHASED, false);
    }
}
