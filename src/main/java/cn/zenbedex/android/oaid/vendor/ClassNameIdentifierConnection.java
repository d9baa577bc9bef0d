/*
 * Reads the OAID, VAID and AAID, and a support flag, from a remote service through a RewardManager
 * binder. The binder is held in a static field and shared by all instances: whichever instance's
 * onServiceConnected ran last supplies the proxy for every instance. A missing binder or any
 * Throwable from a remote call returns null or false, and nothing is reported. getServiceIntent
 * names the target by package and class, and getExtraValue returns a string that StringResolver
 * resolves from a decoded key.
 */
package cn.zenbedex.android.oaid.vendor;

import aidl.identifier.service.RewardManager;
import aidl.identifier.service.HostContext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.util.StringResolver;
import cn.zenbedex.android.oaid.base.AbstractIdentifierConnection;
import cn.zenbedex.android.oaid.base.ServiceConfig;

public class ClassNameIdentifierConnection extends AbstractIdentifierConnection {

    /**
     * Static, so it outlives any one connection object, and each onServiceConnected call replaces
     * it for all instances.
     */
    private static RewardManager rewardManager;

    public ClassNameIdentifierConnection(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Override
    public String getOaid() {
        if (rewardManager == null) {
            return null;
        }
        try {
            return rewardManager.getOaid();
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public String getVaid() {
        if (rewardManager == null) {
            return null;
        }
        try {
            // The calling app's package name is passed, as it is for getAaid below.
            return rewardManager.getVaid(context.getPackageName());
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public boolean isSupported() {
        if (rewardManager == null) {
            return false;
        }
        try {
            // Here the remote service decides support, not just whether the binder exists. A
            // failed call counts as unsupported.
            return rewardManager.isSupported();
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public String getAaid() {
        if (rewardManager == null) {
            return null;
        }
        try {
            return rewardManager.getAaid(context.getPackageName());
        } catch (Throwable throwable) {
            return null;
        }
    }
    @Override
    public  Intent getServiceIntent(){
        // Any exception while building the intent returns null instead of an Intent.
        try {
            Intent intent = new Intent();
            intent.setClassName(
                decode("6b776134353b297c637d70627a647669617f767b69716f", 16),
                decode("6b6d612e35212966636770787a7e767361657661696b6f200501161e1c181015272330272f2d29", 10)
            );
            return intent;
            }catch (Exception e){
         return null;
            }
        }
        @Nullable
    @Override
    public String getExtraValue() {
        // The value is computed fresh on each call by the private getAction.
        return getAction();
    }
    @Override
    public String getName() {
    return decode("440d470c5e15", 111);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Writes the shared static field, so existing instances also start using this binder
        // before the listener is told.
        rewardManager = HostContext.asInterface(service);
        listener.onConnected(this);
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous byte and the key.
    public static String decode(String param,int key) {
        try {
            int size = param.length() / 2;
            char[] values = param.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int headIndex = i * 2;
                int head = "0123456789abcdef".indexOf(values[headIndex]) << 4;
                buffer[i] = (byte) (head | "0123456789abcdef".indexOf(values[headIndex + 1]));
            }
            // For key 16 this is 16 ^ 107 = 123, XORed into every byte after the first.
            byte keyT = (byte) (key ^ 107);
            // The first byte is combined only with the fixed 8.
            buffer[0] ^= 8;
            byte head = buffer[0];
            for (int i = 1; i < size; i++) {
                // The raw input byte is saved so that the next byte chains to it and not to the
                // output.
                byte temp = buffer[i];
                buffer[i] = (byte) (head ^ buffer[i] ^ keyT);
                head = temp;
            }
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            // Failures are printed and fall through to the empty-string return, which includes an
            // empty input that makes buffer[0] throw.
            e.printStackTrace();
        }
        return "";
    }
    private String getAction() {
            // The decoded string is passed to StringResolver.resolve, and its result is returned
            // unchanged.
            return StringResolver.resolve(decode("7a4733053a0e3b172256604c66123e012900330632", 49));
    }
}
