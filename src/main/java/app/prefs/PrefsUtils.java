/*
 * Small helpers for building strings and storing a string preference. saveString uses apply, so
 * the write is committed asynchronously and reports no failure to the caller.
 */
package app.prefs;

import android.content.SharedPreferences;

public class PrefsUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);

        return sb.toString();
    }
}
