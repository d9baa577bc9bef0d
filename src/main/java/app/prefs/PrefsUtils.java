package app.prefs;

import android.content.SharedPreferences;

public class PrefsUtils {

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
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
