/*
 * Single-method contract that reports a non-null scene string.
 */
package api.reward.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 上报回调接口
 */
public interface ReportCallback {
    void report(@NotNull String scene);
}
