package app.hybrid.bridge;

import org.json.JSONObject;

/**
 * 红点更新接口
 */
public interface RedDotUpdater {
    /**
     * 更新红点
     * @param from 来源
     * @param info 红点信息
     */
    void updateRedDot(String from, JSONObject info);
}
