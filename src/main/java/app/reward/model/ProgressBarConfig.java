/*
 * Parses progress-bar settings from a JSON object into public fields and keeps the source object
 * in rawData. Unlike ContentItem.fromJson, this fromJson returns null for null input, so callers
 * must check the result.
 */
package app.reward.model;

import org.json.JSONObject;

public class ProgressBarConfig {
    public int status;
    public boolean readCompleted;
    public String profitPageUrl;
    public int readTaskDuration;
    public int videoNotifyDuration;
    public int articleNotifyDuration;
    public JSONObject rawData;

    public static ProgressBarConfig fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }

        ProgressBarConfig config = new ProgressBarConfig();
        // Fallbacks differ per key: status falls back to 1, readCompleted to false and
        // profitPageUrl to an empty string, while the three durations fall back to 0.
        config.status = data.optInt("status", 1);
        config.readCompleted = data.optBoolean("read_completed", false);
        config.profitPageUrl = data.optString("profit_page_url", "");
        config.readTaskDuration = data.optInt("read_task_duration");
        config.videoNotifyDuration = data.optInt("video_notify_duration");
        config.articleNotifyDuration = data.optInt("article_notify_duration");
        // rawData keeps a reference to the input object, so toString prints the whole payload.
        config.rawData = data;

        return config;
    }

    @Override
    public String toString() {
        return "ProgressBarConfig{" +
                "status=" + status +
                ", readCompleted=" + readCompleted +
                ", profitPageUrl='" + profitPageUrl + '\'' +
                ", readTaskDuration=" + readTaskDuration +
                ", videoNotifyDuration=" + videoNotifyDuration +
                ", articleNotifyDuration=" + articleNotifyDuration +
                ", rawData=" + rawData +
                '}';
    }
}
