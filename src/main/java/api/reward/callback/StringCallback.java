/*
 * Reports a String result, or an error code and message on failure.
 */
package api.reward.callback;

/**
 * 字符串结果回调
 */
public interface StringCallback {
    void onSuccess(String result);
    void onFailed(int errorCode, String errorMsg);
}
