package app.sandbox.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The answer to one request: status, headers and the whole body, or the error that stopped it.
 */
public final class HttpResponse {
    public final int statusCode;
    public final Map<String, String> headers;
    private final byte[] body;
    public final Throwable failThrowable;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body, Throwable failThrowable) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.failThrowable = failThrowable;
    }

    public boolean isSuccess() {
        return failThrowable == null && statusCode >= 200 && statusCode < 300;
    }

    public boolean getSuccess() {
        return isSuccess();
    }

    public byte[] getBytes() {
        return body;
    }

    public byte[] bytes() {
        return body;
    }

    public String getText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String text() {
        return getText();
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(body);
    }
}
