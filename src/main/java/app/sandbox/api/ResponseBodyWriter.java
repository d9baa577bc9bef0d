/*
 * Opens a private app file named after a request task id for a response body. It first writes one
 * flag byte, 1 for Base64 and 0 for raw, and for Base64 wraps the stream so later bytes are
 * encoded.
 */
package app.sandbox.api;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ResponseBodyWriter {

    public final Context context;

    public ResponseBodyWriter(Context context) {
        this.context = context;
    }

    public OutputStream openBodyStream(String requestTaskId, boolean isBase64) throws IOException {
        FileOutputStream fos = context.openFileOutput(
                "network-response-body-" + requestTaskId, Context.MODE_PRIVATE);
        OutputStream os = fos;
        // Write flag at first byte
        fos.write(isBase64 ? 1 : 0);

        if (isBase64) {
            // The flag byte goes to the raw stream before wrapping, so it stays unencoded. The
            // caller must close the returned stream so Base64 padding is flushed.
            os = new Base64OutputStream(fos, Base64.DEFAULT);
        }
        return os;
    }
}
