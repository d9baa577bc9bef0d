/*
 * Identifies the device's vendor ROM and a version string for it. getRomInfo tests vendors in a
 * fixed order: MIUI, EMUI, ColorOS, Funtouch, Flyme, Amigo, 360, Letv, then a short brand list.
 * The first match decides the type. The checks read Build fields or system properties fetched by
 * running getprop. RomInfo holds the resulting pair and extracts a bare version number for MIUI
 * and EMUI only.
 */
package app.sandbox.api;

import android.os.Build;
import android.text.TextUtils;

import app.log.Log2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RomUtils {
    /**
     * Compared with Build.BRAND lower-cased in Locale.US; a match gives type "primary" with the
     * Android release as its version.
     */
    public static final String[] PRIMARY_BRANDS = new String[]{"samsung", "nexus", "pixel"};

    public static RomUtils.RomInfo getRomInfo() {
        String romType;
        String romVersion;
        // Result when no vendor matches: type "other" with the display build id as the version.
        romType = "other";
        romVersion = Build.DISPLAY;
        // Order matters: a device passing several checks is reported as the first vendor tested.
        if (isMiui()) {
            romType = "miui";
            romVersion = "";
            if (isMiui()) {
                String miuiName = getSystemProperty("ro.miui.ui.version.name");
                if (!TextUtils.isEmpty(miuiName)) {
                    // Combines the MIUI version name with the incremental build id, for example
                    // "miuiV12__V12.5.1"; an empty name leaves the version empty.
                    romVersion = "miui" + miuiName + "__" + Build.VERSION.INCREMENTAL;
                }
            }
        } else if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.contains("HUAWEI")) {
            // This manufacturer test is case-sensitive on "HUAWEI", unlike the lower-cased checks
            // in the other branches.
            romType = "emui";
            romVersion = "";
            String temp;
            if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.contains("HUAWEI")) {
                    temp = getSystemProperty("ro.build.version.emui");
                    if (!TextUtils.isEmpty(temp)) {
                        // The EMUI property joined to the display id by "__"; getVersion later
                        // searches this text for an "EmotionUI_" number.
                        romVersion = temp + "__" + Build.DISPLAY;
                    }
            }
        } else if (isOppo()) {
            romType = "coloros";
            romVersion = "";
            if (isOppo()) {
                String temp = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(temp)) {
                    romVersion = "coloros__" + temp + "__" + Build.DISPLAY;
                }
            }
        } else if (isFuntouch()) {
            romType = "funtouch";
            romVersion = "";
            if (isFuntouch()) {
                String temp = getSystemProperty("ro.vivo.os.build.display.id");
                if (!TextUtils.isEmpty(temp)) {
                    // Joins the vivo display id with the product version property, both read
                    // through getprop.
                    romVersion = "funtouch__" + temp + "__" + getSystemProperty("ro.vivo.product.version");
                }
            }
        } else if (isFlyme()) {
            romType = "flyme";
            romVersion = "";
            // A device detected only through Build.USER gets an empty version, because the display
            // id must itself mention flyme.
            if (isFlyme() && !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme")) {
                romVersion = Build.DISPLAY;
            }
        } else if (isAmigo()) {
            romType = "amigo";
            romVersion = "";
            if (isAmigo()) {
                String temp = getSystemProperty("ro.gn.sv.version");
                if (!TextUtils.isEmpty(temp)) {
                    romVersion = temp;
                }
            }
        } else if (is360()) {
            romType = "360s";
            romVersion = "";
            if (is360()) {
                // Unlike the branches above, the property is joined without an emptiness check.
                romVersion = getSystemProperty("ro.build.uiversion") + "__" + Build.DISPLAY;
            }
        } else if (isLetv()) {
            romType = "letv";
            romVersion = "";
            if (isLetv()) {
                romVersion = "eui__" + getSystemProperty("ro.letv.release.version") + "__" + Build.DISPLAY;
            }
        } else if (Arrays.asList(PRIMARY_BRANDS).contains(Build.BRAND.toLowerCase(Locale.US))) {
            romType = "primary";
            romVersion = Build.VERSION.RELEASE;
        }
        return new RomUtils.RomInfo(romType, romVersion);
    }

    /**
     * True when the vivo display-id property contains "funtouch" in any letter case.
     */
    public static boolean isFuntouch() {
        String property = getSystemProperty("ro.vivo.os.build.display.id");
        return !TextUtils.isEmpty(property) && property.toLowerCase(Locale.US).contains("funtouch");
    }

    public static boolean isFlyme() {
        // && binds tighter than ||: the display id contains "flyme", or the build user equals
        // "flyme", both ignoring case.
        return !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme") || !TextUtils.isEmpty(Build.USER) && Build.USER.toLowerCase(Locale.US).equals("flyme");
    }

    // Reads a system property through the getprop command
    public static String getSystemProperty(String key) {
        BufferedReader input = null;

        String temp = "";
        try {
            // Returns "" if starting or reading the process throws, and null if the command prints
            // nothing, since readLine returns null at end of stream; TextUtils.isEmpty treats both
            // as empty.
            Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            temp = input.readLine();
            // The process is destroyed only on success, while the finally block closes the reader
            // in every case.
            p.destroy();
        } catch (Throwable throwable) {
            return temp;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                Log2.e("RomUtil", ex);
            }

        }
        return temp;
    }

    public static boolean isMiui() {
        boolean result = false;

        try {
            // XOR with true negates the emptiness test, so a non-empty version name means MIUI.
            result = TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) ^ true;
        } catch (Exception ex) {
            Log2.e("RomUtil", ex);
        }

        if (!result) {
            try {
                // Fallback when the property is empty: the ROM counts as MIUI if this class loads,
                // and other ROMs log the ClassNotFoundException.
                Class.forName("miui.os.Build");
                return true;
            } catch (ClassNotFoundException ex) {
                Log2.e("RomUtil", ex);
            }
        }

        return result;
    }

    public static boolean isAmigo() {
        return !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase(Locale.US).contains("amigo");
    }

    public static boolean is360() {
        // Lower-cases manufacturer plus brand in the default locale and looks for "360" or "qiku"
        // anywhere in it.
        String temp = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(temp)) {
            return false;
        } else {
            temp = temp.toLowerCase(Locale.getDefault());
            return temp.contains("360") || temp.contains("qiku");
        }
    }

    public static boolean isLetv() {
        String temp = Build.BRAND + Build.MANUFACTURER;
        // True if the Letv release property is set, otherwise if brand plus manufacturer contains
        // "letv".
        return !TextUtils.isEmpty(getSystemProperty("ro.letv.release.version")) ? true : !TextUtils.isEmpty(temp) && temp.toLowerCase(Locale.getDefault()).contains("letv");
    }

    public static boolean isOppo() {
        // toLowerCase() without an argument uses the default locale.
        return !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    /**
     * Returns the first substring matching regex, or "" when nothing matches or compiling or
     * matching throws, which is logged.
     */
    public static String findMatch(String input, String regex) {
        try {
            Matcher matcher = Pattern.compile(regex).matcher(input);
            if (matcher.find()) {
                return matcher.group(0);
            }
        } catch (Exception ex) {
            Log2.e("RomUtil", ex);
        }

        return "";
    }

    /**
     * Pairs a ROM type name with its raw version string as built by getRomInfo.
     */
    public static class RomInfo {
        public  String romType = "";
        public  String romVersion = "";

        public RomInfo(String romType, String romVersion) {
            this.romType = romType;
            this.romVersion = romVersion;
        }

        public  String getType() {
            return this.romType;
        }

        public  String getVersion() {
            String temp;
            byte typeIndex = -1;
            // Selects by the type's hash, then confirms with equals, because different strings can
            // share a hash: index 0 for "miui", 1 for "emui", -1 for anything else.
            switch (this.romType.hashCode()) {
                case 3351856:
                    if (this.romType.equals("miui")) {
                        typeIndex = 0;
                    }
                    break;
                case 3117372:
                    if (this.romType.equals("emui")) {
                        typeIndex = 1;
                    }
            }
            switch (typeIndex) {
                case 0:
                    temp = "";
                    // The first "V" followed by digits and further groups, with the "V" dropped;
                    // for "miuiV12__V12.5.1" the match is "V12", giving "12".
                    temp = RomUtils.findMatch(this.romVersion, "V\\d+(.\\d+)*");
                    if (!TextUtils.isEmpty(temp)) {
                        temp = temp.substring(1);
                    }

                    return temp;
                case 1:
                    temp = "";
                    temp = RomUtils.findMatch(this.romVersion, "EmotionUI_\\d+(.\\d+)*");
                    // Drops the 10-character "EmotionUI_" prefix, so "EmotionUI_9.1.0__X" gives
                    // "9.1.0"; any match is longer than 10 because at least one digit follows.
                    if (!TextUtils.isEmpty(temp) && temp.length() > 10) {
                        temp = temp.substring(10);
                    }

                    return temp;
                // Every other ROM type reports an empty version.
                default:
                    temp = "";
                    return temp;
            }
        }
    }
}
