/*
 * Reads the OAID, VAID and AAID, and a support flag, from a remote service through a RewardManager
 * binder whose calls take no package argument. getServiceIntent builds an Intent that carries both
 * an action and an explicit ComponentName, all three strings produced by decode.
 * onServiceConnected stores the binder proxy and notifies the listener. Before that, each getter
 * returns null and isSupported returns false. Any Throwable from a remote call likewise becomes
 * null or false and is not reported.
 */
package cn.zenbedex.android.oaid.vendor;

import aidl.binding.service.remote.RewardManager;
import aidl.binding.service.remote.HostContext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.oaid.base.AbstractIdentifierConnection;
import cn.zenbedex.android.oaid.base.ServiceConfig;

public class ComponentIdBindingConnection extends AbstractIdentifierConnection {
    /**
     * A per-instance field, set only in onServiceConnected and null until then.
     */
    private RewardManager rewardManager;

    public ComponentIdBindingConnection(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Override
    @Nullable
    public String getOaid() {
        if (rewardManager != null) {
            try {
                return rewardManager.getOaid();
            } catch (Throwable throwable) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public String getVaid() {
        if (rewardManager != null) {
            try {
                // This interface's VAID and AAID lookups take no package name.
                return rewardManager.getVaid();
            } catch (Throwable throwable) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isSupported() {
        if (rewardManager != null) {
            try {
                // The remote service answers whether it is supported. An exception counts as
                // unsupported.
                return rewardManager.isSupported();
            } catch (Throwable throwable) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    @Nullable
    public String getAaid() {
        if (rewardManager != null) {
            try {
                return rewardManager.getAaid();
            } catch (Throwable throwable) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public  Intent getServiceIntent(){
        // The action string is set here, and the explicit component is added on the next
        // statement.
        Intent intent = new Intent(
            decode("4a7e613d2e2f2829756a6b78243726203b263a665564556243624f794274", 12)
        );
        // ComponentName takes the package first and the class second, each from decode with a
        // different key.
        intent.setComponent(new ComponentName(
            decode("4a3761742e66286075236b31244c024902550b5d035619430a4837453a", 69),
            decode("4a68612b2e39283f757c6b6e24130216020a0b020309191c0a17371a3a70475642565e5f56575d4d485e43634e6e59584e5c515657", 26)
        ));
        return  intent;
    }
    @Override
    public String getName() {
        return decode("68434745", 47);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The proxy is stored before the listener is notified, so the getters work inside the
        // callback.
        rewardManager = HostContext.asInterface(service);
        listener.onConnected(this);
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous byte and the key.
    public static String decode(String param,int key) {
        try {
            // An odd trailing hex character is dropped. With empty input, buffer[0] below throws
            // and the method returns "".
            int size = param.length() / 2;
            char[] values = param.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int headIndex = i * 2;
                int head = "0123456789abcdef".indexOf(values[headIndex]) << 4;
                buffer[i] = (byte) (head | "0123456789abcdef".indexOf(values[headIndex + 1]));
            }
            // For key 12 this is 12 ^ 126 = 114, applied to every byte after the first.
            byte keyT = (byte) (key ^ 126);
            // The first byte is combined only with the fixed 41.
            buffer[0] ^= 41;
            byte head = buffer[0];
            for (int i = 1; i < size; i++) {
                // temp holds the raw input byte, so the chain runs over input bytes and not over
                // output bytes.
                byte temp = buffer[i];
                buffer[i] = (byte) (head ^ buffer[i] ^ keyT);
                head = temp;
            }
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            // Any exception is printed and the method then returns the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
