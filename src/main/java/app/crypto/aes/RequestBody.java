/*
 * Abstract OkHttp request body with static factories that turn a string, a whole byte array or a
 * slice of one into a ByteArrayRequestBody. Each factory feeds the next, down to createFromRange,
 * which checks the range.
 */
package app.crypto.aes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class RequestBody extends okhttp3.RequestBody {
    public abstract MediaType contentType();

    public long contentLength() {
        // A value of -1 tells OkHttp that the length is unknown.
        return -1;
    }

    public abstract void writeTo(BufferedSink sink);

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody createFromString(MediaType mediaType, String content) {
        Charset charset = StandardCharsets.UTF_8;
        // A null media type keeps UTF-8 and stays null. A type without a charset gets one, so
        // text/plain becomes text/plain; charset=utf-8.
        if (mediaType != null) {
            charset = mediaType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return createFromBytes(mediaType, bytes);
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody createFromBytes(
            final MediaType contentType, byte[] content) {
        return createFromRange(contentType, content, 0, content.length);
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody createFromRange(final MediaType requestBody,
                                              final byte[] content, final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        // Rejects a negative offset or count, or a range past the end, such as offset 4 with count
        // 3 on a 5-byte array.
        okhttp3.internal.Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new ByteArrayRequestBody(requestBody, content, offset, byteCount);
    }
}
