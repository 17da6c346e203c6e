/*
 * Stores and reads single int and string values by key in one private preferences file, so a value
 * that one activity saves is the one any other activity loads.
 */
package zalbelix.zalbelix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's shared preferences.
 */
public class PrefLoader {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void SavePref(String key, int value, Context context) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a load
        // right after this call already sees the new value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Answers 0 where nothing was saved.
     */
    public static int LoadPref(String key, Context context) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void SavePrefString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String LoadPrefString(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }
}
