package app.hybrid.bridge;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 回调结果
     * @param result 结果数据
     */
    void onResult(String result);
}
