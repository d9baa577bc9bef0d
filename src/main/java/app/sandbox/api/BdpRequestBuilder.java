package app.sandbox.api;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request a card or the runtime sends: method, url, headers and body.
 */
public final class BdpRequestBuilder {
    public String method = "GET";
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;

    public BdpRequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public BdpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public BdpRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BdpRequestBuilder body(byte[] body) {
        this.body = body;
        return this;
    }

    public BdpRequestBuilder data(byte[] data) {
        return body(data);
    }
}
