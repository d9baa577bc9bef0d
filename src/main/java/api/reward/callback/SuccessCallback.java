/*
 * Success-only signal with no arguments and no failure method.
 */
package api.reward.callback;

/**
 * 简单的成功回调
 */
public interface SuccessCallback {
    void onSuccess();
}
