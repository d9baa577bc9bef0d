/*
 * Wraps an okio Source so that each read reports the running byte total to a listener; with a null
 * listener the source is returned unwrapped.
 */
package app.sandbox.api;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource {
    public static Source wrap(Source source, final ProgressListener listener) {
        if (listener == null) {
            return source;
        }

        return new ForwardingSource(source) {
            public long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream (-1) and empty reads are not reported; reads of 8192 and then 4096
                // bytes report 8192 and then 12288.
                if (bytesRead > 0) {
                    totalRead += bytesRead;
                    listener.onProgress((int) totalRead);
                }
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
