/*
 * Reads identifiers from a vendor package's service, after first checking that the package is
 * installed. createIntent names the service component to bind. onServiceConnected stores the
 * binder interface in a static field and reports back through the callback. After that, getOaid,
 * getUdid and getVersion go through lookup to fetchOaid. fetchOaid sends the caller's package
 * name, a hex digest of its first signing certificate and the identifier type to the service. The
 * provider name and the digest algorithm are stored hex-encoded and recovered by decode.
 */
package cn.zenbedex.android.oaid.base.vendor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

import cn.zenbedex.android.common.storage.OaidFile;
import cn.zenbedex.android.oaid.base.AbstractIdentifierConnection;
import cn.zenbedex.android.oaid.base.ServiceConfig;

/**
 * Reads identifiers from a vendor service, identifying the caller by its package name
 * and the digest of its signing certificate.
 */
public class OaidProvider extends AbstractIdentifierConnection {
    /**
     * Static, so every instance shares the last connected binder; stays null until a connection
     * arrives.
     */
    private static OaidInterface service;
    /**
     * Filled on first fetch and then reused; the empty initial value makes fetchOaid load it.
     */
    private static String cachedPackage = "";
    /**
     * Hex digest of the signing certificate, computed once per process and reused by later
     * fetches.
     */
    private static String signature;

    public OaidProvider(Context context, ServiceConfig config) {
        super(context, config);
    }

    @Override
    public String getProviderName() {
        return decode("01534f4c", 0);
    }

    @Override
    public boolean isSupported() {
        // Any installed version of the vendor package counts; a missing package throws
        // NameNotFoundException and yields false.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(OaidConstants.PACKAGE_NAME, 0);
            // On API 28 and later the long version code is read, otherwise the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    @Override
    public String getVersion() {
        return lookup(context, OaidConstants.VERSION_TYPE);
    }

    @Override
    public String getUdid() {
        return lookup(context, OaidConstants.UDID_TYPE);
    }

    @Override
    public String getOaid() {
        return lookup(context, OaidConstants.OAID_TYPE);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        ComponentName component = new ComponentName(OaidConstants.PACKAGE_NAME, OaidConstants.SERVICE_CLASS);
        intent.setComponent(component);
        intent.setAction(OaidConstants.ACTION);
        return intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stored statically before notifying the callback, so lookup calls made from the callback
        // already see a service.
        OaidProvider.service = ServiceContextHolder.asInterface(service);
        callback.bind(this);
    }

    @Override
    @Nullable
    public String getOaidFromFile() {
        return readOaid();
    }

    private String readOaid() {
        return OaidFile.read(OaidConstants.OAID_KEY);
    }

    public String lookup(Context context, String idType) {
        // Returns null until onServiceConnected has run.
        if (service == null) {
            return null;
        }
        return fetchOaid(context, idType);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String fetchOaid(Context context, String idType) {
        String oaid = null;
        try {
            if (TextUtils.isEmpty(cachedPackage)) {
                cachedPackage = context.getPackageName();
            }
            if (TextUtils.isEmpty(signature)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(cachedPackage, PackageManager.GET_SIGNATURES);
                Signature[] signatures = pi.signatures;
                if (signatures != null && signatures.length > 0) {
                    String algorithm = decode("1d0f5a7f", 88);
                    MessageDigest msgDigest = MessageDigest.getInstance(algorithm);
                    byte[] digest = msgDigest.digest(signatures[0].toByteArray());
                    StringBuilder hexString = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 0x100 forces three hex digits so that the substring keeps
                        // two with a leading zero: byte -1 gives 0x1ff, so "1ff" becomes "ff", and
                        // byte 5 gives 0x105, so "105" becomes "05".
                        String string = Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3);
                        hexString.append(string);
                    }
                    signature = hexString.toString();
                }
            }
            // If no signatures were found, signature stays null and is passed as such.
            oaid = ((OaidServiceProxy) service).getOaid(cachedPackage, signature, idType);
            if (TextUtils.isEmpty(oaid)) {
                return null;
            }
        } catch (Throwable ignored) {
            return null;
        }
        return oaid;
    }

    /**
     * Turns each pair of lowercase hex digits into one byte and un-chains them. The first byte is
     * XORed with 78. Each later byte is XORed with the previous still-encoded byte and with a key
     * derived from the seed. The result is decoded as UTF-8. An odd trailing digit is ignored, and
     * empty input fails on the first byte and returns "".
     */
    public static String decode(String hex, int seed) {
        try {
            int size = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] output = new byte[size];
            for (int i = 0; i < size; i++) {
                int indexOf = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                output[i] = (byte) (indexOf | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]));
            }
            byte key = (byte) (76 ^ seed);
            output[0] ^= 78;
            // The chain uses the encoded value of each byte, which is why current is saved before
            // it is overwritten.
            byte previous = output[0];
            for (int i = 1; i < size; i++) {
                byte current = output[i];
                output[i] = (byte) (output[i] ^ previous ^ key);
                previous = current;
            }
            return new String(output, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
