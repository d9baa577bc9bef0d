package app.crypto.aes;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * A request body that holds its bytes, so the signing and the body cipher can read what is sent.
 */
public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType contentType;
    public final byte[] content;
    public final int offset;
    public final int byteCount;

    public ByteArrayRequestBody(MediaType contentType, byte[] content, int offset, int byteCount) {
        this.contentType = contentType;
        this.content = content;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            sink.write(content, offset, byteCount);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
