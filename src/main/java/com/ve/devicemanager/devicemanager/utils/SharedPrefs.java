/*
 * Static wrapper around one private preferences file that holds the logged-in flag under the key
 * that LOGGED_IN_KEY names. initPrefs must run before setLoggedIn or isLoggedIn, because both use
 * the prefs field it sets. isLoggedIn returns false until a value has been stored.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public  class SharedPrefs {
    public static String PREFS_NAME = "DeviceManager";
    public static String LOGGED_IN_KEY = "False";
    private static SharedPreferences prefs;

    public static SharedPreferences initPrefs(Context context) {
         prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs;
    }


    public static void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LOGGED_IN_KEY,loggedIn);
        editor.apply();

    }

    public static boolean isLoggedIn(){
        return prefs.getBoolean(LOGGED_IN_KEY,false);
    }


}
