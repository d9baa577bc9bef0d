/*
 * Gets the OAID from a remote service bound by package and action, through an interface that
 * onServiceConnected stores. Only the OAID is served; version and UDID always return null. A
 * file-stored OAID is available separately through getOaidFromFile. Hex-encoded constants are
 * recovered with decode.
 */
package cn.zenbedex.android.oaid.base.vendor;

import identifier.remote.service.aidl.HostContext;
import identifier.remote.service.aidl.RewardManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.storage.OaidFile;
import cn.zenbedex.android.oaid.base.AbstractIdentifierConnection;
import cn.zenbedex.android.oaid.base.ServiceConfig;

/**
 * Obtains the OAID from a bound remote service.
 */
public class ServiceProvider extends AbstractIdentifierConnection {
    private static final String SERVICE_ACTION = decode("3c3150345a27", 82);
    private static final char[] UPPER_HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] LOWER_HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Per-instance, and null until onServiceConnected runs, so OAID reads before then return null.
     */
    private RewardManager manager;

    public ServiceProvider(Context context, ServiceConfig config) {
        super(context, config);
    }

    private String readFileOaid() {
        return OaidFile.read(decode("193f3373246f21676b3f782879327f333f7837602b", 95));
    }

    @Override
    public String getProviderName() {
        return decode("23355c234e2f", 85);
    }

    @Override
    public boolean isSupported() {
        // True only after connection and only when the service returns a non-empty OAID, so each
        // check makes a remote call.
        return !TextUtils.isEmpty(getOaid());
    }

    @Override
    public String getOaid() {
        RewardManager manager = getManager();
        if (manager != null) {
            try {
                // A remote or runtime failure is logged and falls through to null.
                return manager.getOaid();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private RewardManager getManager() {
        return manager;
    }

    @Override
    public String getVersion() {
        // This service provides no version; the same applies to the UDID below.
        return null;
    }

    @Override
    public String getUdid() {
        return null;
    }

    @Override
    public Intent createIntent() {
        // Targets the service by action plus explicit package rather than by component name.
        Intent intent = new Intent(decode("083061733a6931642b396a267f2d752c66336c352754384133463e51325d244a20552a53", 65));
        intent.setPackage(decode("08156156274b335d21516617790974", 100));
        return intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Replaces any earlier interface on reconnect before notifying the callback.
        manager = HostContext.asInterface(service);
        callback.bind(this);
    }

    @Override
    @Nullable
    public String getOaidFromFile() {
        return readFileOaid();
    }

    /**
     * Uses the same hex-pair and byte-chaining scheme as OaidProvider.decode, but with 107 for the
     * first byte and 125 mixed into the seed. Strings encoded for one class therefore cannot be
     * decoded by the other. Empty input returns "".
     */
    public static String decode(String hex, int seed) {
        try {
            int size = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] output = new byte[size];
            for (int i = 0; i < size; i++) {
                output[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]));
            }
            byte key = (byte) (125 ^ seed);
            output[0] ^= 107;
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
