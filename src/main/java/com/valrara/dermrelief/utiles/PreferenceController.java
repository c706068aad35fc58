/*
 * Wraps reads and writes of typed values in the app's single private SharedPreferences file, which
 * callers open with get. The class is a lazily recreated singleton. Each setter opens an editor
 * and applies one change without waiting for it to reach disk. Each getter returns a fixed default
 * when the key is absent.
 */
package com.valrara.dermrelief.utiles;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceController {

    private static PreferenceController ourInstance = new PreferenceController();

    /**
     * Creates a new instance if clear has dropped the previous one.
     */
    public static PreferenceController getInstance() {
        if (ourInstance == null)
            ourInstance = new PreferenceController();
        return ourInstance;
    }

    private PreferenceController() {
    }

    public void clear() {
        // Drops only the singleton reference. Stored values stay until clearPreference or
        // removeKey removes them.
        ourInstance = null;
    }

    public SharedPreferences get(Context context) {
        return context.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
    }


    /**
     * commit writes synchronously and blocks the calling thread, unlike the apply calls in the
     * setters.
     */
    public static void clearPreference(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    public void addKeyString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void addKeyInt(SharedPreferences preferences, String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void addKeyLong(SharedPreferences preferences, String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void addKeyBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    public String getKeyString(SharedPreferences sharedPreferences, String key) {
        // A missing key gives "", 0 or false, so callers cannot tell a missing key from a stored
        // default value.
        return sharedPreferences.getString(key, "");
    }

    public int getKeyInt(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public long getKeyLong(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public boolean getKeyBoolean(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getBoolean(key, false);
    }


    public void removeKey(SharedPreferences prefs, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

}
