package app.crypto.aes;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a GET or POST request of the SDK is built from: url (query parameters added to it), tag,
 * headers and a string body.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {
    public String url;
    public Object tag;
    public Map<String, String> headerMap;
    public String body;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addParam(String key, String value) {
        url = Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
        return self();
    }

    public T addHeader(String key, String value) {
        if (headerMap == null) {
            headerMap = new LinkedHashMap<>();
        }
        headerMap.put(key, value);
        return self();
    }

    public T setBody(String body) {
        this.body = body;
        return self();
    }
}
