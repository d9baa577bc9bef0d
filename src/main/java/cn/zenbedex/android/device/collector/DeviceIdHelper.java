/*
 * Settles on one device id from two encrypted stores, shared preferences and a file in the app's
 * files directory. getDeviceId reads and decrypts both, then either creates a fresh id or picks
 * one of the stored values. Either way it starts a background IdWriteTask to persist the result.
 * Static flags, counts and combinedIds are overwritten by each getDeviceId call, so read their
 * getters after that call.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.common.storage.PrefsUtil;
import cn.zenbedex.android.device.config.Constants;
import cn.zenbedex.android.device.crypto.RsaKeyUtil;
import cn.zenbedex.android.device.util.FileUtil;
import cn.zenbedex.android.device.util.IdValidator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdHelper  {
 
    // Bit set describing which id sources were missing, failed or disagreed
    private static int flags = 0;
    /**
     * Maps each usable decrypted id to how many stores held it; only set when an existing id is
     * chosen.
     */
    private static Map counts;
    private static String combinedIds;
    
	public static Map getCounts() {
		return counts;
	}
	
	public static void saveIdFile(Context context, String id) {
		writeIdFile(context, id);
	}

	public static void saveIdPref(Context context, String id) {
		writeIdPref(context, id);
	}
	
	/**
	 * Flags start at zero here, so a missing preference adds 2, a missing file adds 4, and a store
	 * whose value differs from the chosen id adds 512 (preference) or 1024 (file).
	 */
	public static String getDeviceId(Context context) {
		flags = 0;
		String pref = readIdPref(context);
		if (pref == null || pref.length() == 0) {
			flags |= 2;
		}
		String file = readIdFile(context);
		if (file == null || file.length() == 0) {
			flags |= 4;
		}
		// The key index differs per store: 1 for the preference and 2 for the file. A value that
		// fails to decrypt becomes null, like a missing one.
		pref = decryptInternal(1, pref);
		file = decryptInternal(2, file);
		// Slot 0 is always null, so only the preference and file values can be counted below.
		String[] values = new String[] {null, pref, file};
		if (IdValidator.needsNewId(values)) {
			String guid = generateUuid();
			Thread thread = new Thread(new IdWriteTask(context, guid));
			thread.setName(decode("1c07750e761f6d40", 53));
			thread.start();
			// This early return skips counts, combinedIds and the mismatch bits, so combinedIds
			// keeps whatever an earlier call left.
			return guid; 
		}
		counts = new HashMap();
		for (int i = 0; i < 3; i++) {
			String key = values[i];
			// Empty values and one fixed decoded value are left out of the count.
			if (!TextUtils.isEmpty(key) && !decode("06267726", 20).equals(key)) {
		        if (counts.containsKey(key)) {
		            int count = (Integer) counts.get(key);
		            counts.put(key, ++count);
		        } else {
		            counts.put(key, 1);
		        }
		    }
		}
		TreeMap map = new TreeMap(new IdCountComparator());
		map.putAll(counts);
		// The chosen id is the first key in the ordering IdCountComparator imposes on the counts
		// entries.
		String id = (String)map.firstKey();
		Thread thread = new Thread(new IdWriteTask(context, id));
		thread.setName(decode("1c05750c761d6d42", 55));
		thread.start();
		if (values[1] != null && !id.equals(values[1])) {
			// 8 << 6 is 512; the next check uses 8 << 7, which is 1024.
			flags |= 8 << 6;
		}
		if (values[2] != null && !id.equals(values[2])) {
			flags |= 8 << 7;
		}
		StringBuilder str = new StringBuilder();
		if (!TextUtils.isEmpty(values[1])) {
			str.append(values[1]);
		}	
		// Gives preference value, separator, then file value; an empty side is simply omitted, so
		// the separator is always present.
		str.append(decode("4b", 89));
		if (!TextUtils.isEmpty(values[2])) {
			str.append(values[2]);
		}	
		combinedIds = str.toString();
		return id;
	}
	
	public static int getFlags() {
		return flags;
	}

	private static String encryptWithFlag(int flag, String content) {
		String key = (String)HelperJNI.exprot(3, new Object[] {flag});
		if (key == null) {
			return null;
		}
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		try {
			String charset = Constants.CHARSET;
		    byte[] rawData = RsaKeyUtil.encrypt(content.getBytes(charset), key.getBytes(charset));
			return new String(rawData, charset);
		} catch (Exception e) {
			flags |=  (2 << 3) << flag;
			return null;
		}
	}

	/**
	 * Returns null on null content, on a missing key, or when decryption throws, so callers see
	 * each failure as absent.
	 */
	private static String decryptInternal(int flag, String content) {
		if (content == null) {
			return null;
		}
		String key = (String)HelperJNI.exprot(3, new Object[] {flag});
		if (key == null) {
			return null;
		}
		try {
			String charset = Constants.CHARSET;
			byte[] rawData = RsaKeyUtil.decrypt(content.getBytes(charset), key.getBytes(charset));
			return new String(rawData, charset);
		} catch (Exception e) {
			return null;
		}
	}
	
	public static String decrypt(int flag, String content) {
		return decryptInternal(flag, content);
	}

	private static String generateUuid() {
		String uuid = UUID.randomUUID().toString();
		// The random UUID is passed through native call 2, and its result becomes the id.
		uuid = (String) HelperJNI.exprot(2, new Object[] {(String)uuid});
		return uuid;
	}
	
	private static String readIdPref(Context context) {
		String id = (String)PrefsUtil.getValue(context, Constants.ID_PREF_KEY, (Object) "");
		// An empty stored string is turned into null so getDeviceId treats it as missing.
		return id.equals("") ? null : id;
	}
	
	private static void writeIdPref(Context context, String value) {
		PrefsUtil.putValue(context, Constants.ID_PREF_KEY, value);
	}
	
	public static String getCombinedIds() {
		return combinedIds;
	}

	private static String readIdFile(Context context) {
		return FileUtil.readFile(new File(context.getFilesDir().getAbsolutePath(), Constants.ID_FILE_NAME));
	}
	
	private static void writeIdFile(Context context, String value) {
		FileUtil.writeFile(new File(context.getFilesDir().getAbsolutePath(), Constants.ID_FILE_NAME), value);
	}

	// Decodes a hex string whose bytes are XOR-chained with a key derived from i
	public static String decode(String s, int i) {
        try {
            // Input must be lowercase hex; the length is halved, so a trailing odd character is
            // ignored.
            int count = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] values = new byte[count];
            for (int n = 0; n < count; n++) {
                values[n] = (byte) ((("0123456789abcdef".indexOf(cs[2 * n]) << 4) | "0123456789abcdef".indexOf(cs[2 * n + 1])));
            }

            // For example, i = 53 gives a key byte of 53 ^ 0x29 = 28.
            byte zor = (byte) (i ^ 0x29);
            // tmp takes the decoded first byte; after that it holds the previous still-encoded
            // byte, since byte4Xor0 is saved before overwriting.
            byte tmp = (values[0] ^= 0x68);
            for (int n = 1; n < count; n++) {
                byte byte4Xor0 = values[n];
                values[n] = (byte)(tmp ^ values[n] ^ zor);
                tmp = byte4Xor0;
            }
            return new String(values, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, such as invalid UTF-8 handling, yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
