package app.hybrid.bridge;

/**
 * 事件记录接口
 */
public interface MonitorEvent {
    /**
     * 记录事件
     *
     * @param eventName 事件名称
     */
    void recordEvent(String eventName);

    /**
     * 记录整数值事件
     *
     * @param eventName 事件名称
     * @param value 事件值
     */
    void recordValue(String eventName, int value);
}
