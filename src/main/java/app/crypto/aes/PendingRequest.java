/*
 * Holds one request's outcome: either a success carrying a body, or an error carrying a code,
 * message and throwable, marked by the successful flag. The static factories pick the constructor
 * and flag, and the setters add headers, code or message afterwards and return this for chaining.
 */
package app.crypto.aes;

import android.text.TextUtils;

import java.util.Map;

public class PendingRequest<T> {
    public T body;
    public String message;
    public int code;
    public Map<String,String> headers;
    public boolean successful;
    public BaseRequest request;
    public Throwable error;

    /**
     * Code stays 0 and message, error and headers stay null here.
     */
    public PendingRequest(BaseRequest request, T body, boolean success){
        this.successful = success;
        this.request = request;
        this.body = body;
    }
    /**
     * Body stays null here, as do headers until setHeaders runs.
     */
    public PendingRequest(BaseRequest request, int code, String msg, Throwable e, boolean success){
        this.successful = success;
        this.request = request;
        this.code = code;
        this.message = msg;
        this.error = e;
    }

    public static<T> PendingRequest<T> error(BaseRequest request, int code, String msg, Throwable e){
        return new PendingRequest<T>(request, code, msg, e, false);
    }

    public static<T> PendingRequest<T> success(BaseRequest request, T body){
        return new PendingRequest<>(request, body, true);
    }

    /**
     * Returns null for a null or empty key, or when no headers were set; otherwise the map's own
     * get decides the match.
     */
    public String getHeader(String key){
        if (TextUtils.isEmpty(key)) return null;
        String value;
        if (headers != null){
            value = headers.get(key);
        }
        else value = null;
        return value;
    }

    /**
     * The map is stored by reference, not copied.
     */
    public PendingRequest setHeaders(Map<String,String> headers){
        this.headers = headers;
        return this;
    }

    public PendingRequest setCode(int code){
        this.code = code;
        return this;
    }

    public PendingRequest setMessage(String message){
        this.message = message;
        return this;
    }
}
