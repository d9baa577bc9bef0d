package app.sandbox.api;

/**
 * Hears how a runtime service call ended.
 */
public interface ApiCallback<T> {
    void onResult(ApiResult<T> result);
}
