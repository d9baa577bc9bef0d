package app.sandbox.api;

/**
 * Gets the answer of an asynchronous request.
 */
public interface ResponseCallback {
    void onResponse(HttpResponse response);
}
