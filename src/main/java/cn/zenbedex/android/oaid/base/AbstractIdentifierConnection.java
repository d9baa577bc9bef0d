/*
 * Base for helpers that get an identifier by binding to an Android service. start binds using the
 * subclass's intent and a BoundServiceConnection, which hands the binder to handleConnected. If
 * the bind is refused or throws, control falls back to the config's attach, with this helper as
 * listener. decodeHex turns a hex string into bytes, unmixes them with a key and reads them as
 * UTF-8.
 */
package cn.zenbedex.android.oaid.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class AbstractIdentifierConnection extends IdentifierHelper {
    private static final String CONNECTION_TEXT = decodeHex("187050755a66", 122);
    private ServiceConnection connection;

    /**
     * Lets BoundServiceConnection reach the private fallback. The null check on config happens
     * inside attachConfig.
     */
    public static void attachIfPresent(AbstractIdentifierConnection helper) {
        helper.attachConfig();
    }

    @Override
    public void start() {
        bindService();
    }

    public AbstractIdentifierConnection(Context context, ServiceConfig config) {
        super(context, config);
    }

    public abstract Intent createIntent();

    public abstract void handleConnected(ComponentName componentName, IBinder service);

    public ServiceConnection createConnection() {
        return new BoundServiceConnection(this);
    }

    public void bindService() {
        try {
            Intent serviceIntent = this.createIntent();
            this.connection = this.createConnection();
            boolean success = this.context.bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
            // When the system refuses the bind, the config's attach runs with this helper as
            // listener. A throwable from building the intent or binding takes the same
            // fallback.
            if (!success) {
                decodeHex("1c7744735b795d3c1e301f301436032b052a4b6c4c64496d48", 85);
                this.attachConfig();
            }
        } catch (Throwable t) {
            this.attachConfig();
        }
    }

    private void attachConfig() {
        if (this.config != null) {
            this.config.attach(this);
        }
    }

    public static String decodeHex(String hex, int key) {
        try {
            // An odd-length input drops its last character. A character outside lowercase hex
            // makes indexOf return -1, which gives a byte that does not match the input rather
            // than an error.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] byteArray = new byte[length];

            for (int idx = 0; idx < length; ++idx) {
                int pos = idx * 2;
                int value = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                value |= "0123456789abcdef".indexOf(hexChars[pos + 1]);
                byteArray[idx] = (byte) value;
            }

            // Each byte after the first is XORed with the byte before it, taken as it was before
            // decoding, and with the adjusted key. The first byte gets only a fixed mask.
            key ^= 20;
            byteArray[0] ^= 79;
            byte prev = byteArray[0];

            for (int idx = 1; idx < length; ++idx) {
                byte prevValue = byteArray[idx];
                byteArray[idx] = (byte) (prev ^ byteArray[idx] ^ key);
                prev = prevValue;
            }

            return new String(byteArray, "utf-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
