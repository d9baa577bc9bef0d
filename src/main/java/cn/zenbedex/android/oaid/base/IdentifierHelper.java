/*
 * Base state for identifier helpers: the context, the config used as a fallback, and a message log
 * exposed through ConnectionListener. getError always reports null. getLog joins the logged
 * messages, each followed by a newline, and returns null when nothing was logged. decode uses the
 * same hex-then-XOR-chain scheme as AbstractIdentifierConnection.decodeHex, but with different
 * fixed constants.
 */
package cn.zenbedex.android.oaid.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IdentifierHelper implements ConnectionListener {
    private static final String HELPER_TEXT = decode("582b502e5a3d", 2); 
    public Context context;
    private List messages = new ArrayList();
    public ServiceConfig config;

    @Override
    @Nullable
    public String getError() {
        return null;
    }

    @Override
    @Nullable
    public String getLog() {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator logIterator = this.messages.iterator();

        while (logIterator.hasNext()) {
            stringBuilder.append((String) logIterator.next());
            stringBuilder.append('\n');
        }

        String logResult = stringBuilder.toString();
        // Example: messages "a" and "b" give "a\nb\n". With no messages the builder stays empty,
        // so null is returned.
        return TextUtils.isEmpty(logResult) ? null : logResult;
    }

    public void log(String info) {
        this.messages.add(info);
    }

    public void log(Exception exception) {
        // The exception goes in through string concatenation, so only its toString text is kept,
        // not its stack trace.
        this.messages.add(decode("4a615e674b63566557314d", 107) + exception);
    }

    public IdentifierHelper(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }

    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] byteArray = new byte[length];

            for (int idx = 0; idx < length; ++idx) {
                int pos = idx * 2;
                int value = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                value |= "0123456789abcdef".indexOf(hexChars[pos + 1]);
                byteArray[idx] = (byte) value;
            }

            // Only these two masks differ from decodeHex. The chain XORs each byte with the
            // previous raw byte and the adjusted key.
            key ^= 55;
            byteArray[0] ^= 15;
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
