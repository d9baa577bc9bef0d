/*
 * Reads the AAID, OAID and VAID identifiers from a remote service through the RewardManager binder
 * interface. getServiceIntent names the target service by package and class. When the binder
 * arrives, onServiceConnected wraps it with HostContext.asInterface, stores it and notifies the
 * listener. Until then each getter returns null and isSupported returns false. A failed remote
 * call is passed to reportError with a message built by decode, and the getter returns null.
 */
package cn.zenbedex.android.oaid.vendor;

import aidl.alternate.service.remote.RewardManager;
import aidl.alternate.service.remote.HostContext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.oaid.base.AbstractIdentifierConnection;
import cn.zenbedex.android.oaid.base.ServiceConfig;

public class ClassNameAlternateConnection extends AbstractIdentifierConnection {

    /**
     * Stays null until onServiceConnected runs, and every getter checks it first, so calls made
     * before connection return null instead of throwing.
     */
    private RewardManager rewardManager;

    public ClassNameAlternateConnection(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Nullable
    @Override
    public String getAaid() {
        if (rewardManager != null) {
            // The calling app's own package name is the argument of the remote AAID lookup.
            String packageName = context.getPackageName();

            try {
                return rewardManager.getAaid(packageName);
            } catch (Throwable throwable) {
                String exception = decode("033f4e3a473b036f18205f224e760f76077b433d5720556d067b117f0e7508", 111);
                reportError(exception);
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public String getOaid() {
        if (rewardManager != null) {
            try {
                // Unlike the AAID and VAID lookups, the OAID call takes no package argument.
                return rewardManager.getOaid();
            } catch (Throwable throwable) {
                String exception = decode("03194e1c471d034918065f044e50015e09534d1559085b4508531f57005d06", 73);
                reportError(exception);
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public String getVaid() {
        if (rewardManager != null) {
            String packageName = context.getPackageName();

            try {
                return rewardManager.getVaid(packageName);
            } catch (Throwable throwable) {
                String exception = decode("031c4e194718034c18035f014e551842104f540940144259114f064b19411f", 76);
                reportError(exception);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isSupported() {
        // Support means only that a binder has been received. The remote service itself is not
        // asked.
        return rewardManager != null;
    }

    @Override
    public Intent getServiceIntent() {
        Intent intent = new Intent();
        // The first argument is the package name and the second the class name, each produced by
        // decode with its own key.
        intent.setClassName(
            decode("262e616d3c7f3061367a3f33703c7a2a672c6a6620673378397e3573226535612a6b2c", 85),
            decode("262661653c77306936723f3b70347a2267246a6e206f33703976357b226d35692a632c28460955165f10733d440b530f4c054a", 93)
        );
        return intent;
    }

    @Override
    public String getName() {
        return decode("16645f7a596150", 1);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The interface is stored before listener.onConnected so that the listener can call the
        // getters on this connection straight away.
        rewardManager = HostContext.asInterface(service);
        listener.onConnected(this);
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous byte and the key.
    public static String decode(String param,int key) {
        try {
            // Two hex characters make one byte, so a trailing odd character is ignored. An empty
            // string gives size 0, so buffer[0] below throws and the method returns "".
            int size = param.length() / 2;
            char[] values = param.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int headIndex = i * 2;
                // Only lowercase hex digits are in the lookup table. indexOf returns -1 for any
                // other character.
                int head = "0123456789abcdef".indexOf(values[headIndex]) << 4;
                buffer[i] = (byte) (head | "0123456789abcdef".indexOf(values[headIndex + 1]));
            }
            // With key 111 this is 111 ^ 119 = 24, and that value is XORed into every byte after
            // the first.
            byte keyT = (byte) (key ^ 119);
            // The first byte is combined only with the fixed 69 and not with the key.
            buffer[0] ^= 69;
            byte head = buffer[0];
            for (int i = 1; i < size; i++) {
                // temp keeps the byte before it is overwritten, so each byte is chained to the
                // previous byte as read from the input, not to its output.
                byte temp = buffer[i];
                buffer[i] = (byte) (head ^ buffer[i] ^ keyT);
                head = temp;
            }
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            // Any exception, including an index error from empty input, is printed and ends in the
            // empty-string return.
            e.printStackTrace();
        }
        return "";
    }
}
