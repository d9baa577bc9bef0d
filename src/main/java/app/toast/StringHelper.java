/*
 * String helpers for lowercase hex encoding, MD5 hex digests of UTF-8 text, and recursive
 * conversion of json-simple values into plain lists and maps. Also truncates text to a display
 * width where CJK and full-width characters count as two units.
 */
package app.toast;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.log.AppLog2;

public class StringHelper {
    public static String bytesToHex(byte... bytes) {
        final String HEX = "0123456789abcdef";
        char[] hexValue = new char[bytes.length * 2];
        int pos = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so negatives are shifted into 0..255. For example, -1 becomes 255
            // and encodes as "ff", high nibble first.
            int v = bytes[i] < 0 ? bytes[i] + 256 : bytes[i];
            hexValue[pos++] = HEX.charAt(v >>> 4);
            hexValue[pos++] = HEX.charAt(v & 0xf);
        }
        return new String(hexValue);
    }

    public static List<Object> jsonArrayToList(org.json.simple.JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            Object value = array.get(i);
            if (value instanceof org.json.simple.JSONArray) {
                // Nested arrays and objects are converted recursively, so the result holds only
                // Lists, Maps and leaf values.
                value = jsonArrayToList((org.json.simple.JSONArray) value);
            } else if (value instanceof org.json.simple.JSONObject) {
                value = jsonObjectToMap((org.json.simple.JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> jsonObjectToMap(org.json.simple.JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Object okey : object.keySet()) {
            String key = (String) okey;
            Object value = object.get(key);
            if (value instanceof org.json.simple.JSONArray) {
                value = jsonArrayToList((org.json.simple.JSONArray) value);
            } else if (value instanceof org.json.simple.JSONObject) {
                value = jsonObjectToMap((org.json.simple.JSONObject) value);
            }

            map.put(key, value);
        }
        return map;
    }

    /**
     * according JSONSIMPLE spec
     *
     * @param json json string
     * @return map
     */
    public static Map<String, Object> parseJsonToMap(String json) throws org.json.simple.parser.ParseException {
        if (TextUtils.isEmpty(json))
            return null;

        org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
        // The text must be an object at top level for this cast. Null or empty input returns null
        // before parsing, and bad syntax throws ParseException.
        org.json.simple.JSONObject obj = (org.json.simple.JSONObject) parser.parse(json);
        return jsonObjectToMap(obj);
    }

    // 参数：传入需要加密的字符串
    // 返回：md5
    public static String md5(String string) {
        byte[] hash;
        try {
            // Null or empty input returns null rather than a digest. Otherwise the result is 32
            // lowercase hex characters.
            if (string == null || string.length() == 0)
                return null;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes("UTF-8"));
            hash = digest.digest();
        } catch (Exception e) {
            AppLog2.logStackTrace(Log.ERROR, "CharacterUtils", e.getStackTrace());
            return null;
        }
        return bytesToHex(hash);
    }

    /**
     * Truncates a string to be an approximate maximum number of characters.
     */
    public static final String truncateToWidth(String str, int width, boolean includeLastFullWidthChar, String endLabel) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        char[] strChars = str.toCharArray();
        // width is the remaining budget, reduced by 2 for full-width chars and by 1 for others.
        // For "ab中文" with width 4: a leaves 3, b leaves 2, 中 is appended and leaves 0, then 文
        // meets width 0 and the loop stops with "ab中".
        for (int index = 0; index < strChars.length; index++) {
            char c = strChars[index];
            // 如果剩余长度是1或0，不足以容纳全角
            if (width < 2) {
                // 剩余长度不为1时直接中断
                if (width != 1) {
                    break;
                }
                // 剩余长度为1：半角字符直接追加，全角字符仅在 includeLastFullWidthChar == true 时追加
                if (!isFullWidthChar(c) || includeLastFullWidthChar) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
            // 计算剩余空间
            if (isFullWidthChar(c)) {
                // A full-width char seen at width 1 takes the budget to -1, so the next char ends
                // the loop.
                width -= 2;
            } else {
                width -= 1;
            }
        }
        String head = sb.toString();
        // 发生截断时追加结尾标记
        if (!head.contentEquals(str) && endLabel != null) {
            head = head + endLabel;
        }
        return head;
    }

    public static final boolean isFullWidthChar(char ch) {
        java.lang.Character.UnicodeBlock blockInfo = java.lang.Character.UnicodeBlock.of(ch);
        // Chars in these blocks count as two units, including general punctuation such as dashes
        // and curly quotes. Everything else counts as one.
        if (blockInfo == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || blockInfo == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || blockInfo == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || blockInfo == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION
                || blockInfo == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || blockInfo == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }
}
