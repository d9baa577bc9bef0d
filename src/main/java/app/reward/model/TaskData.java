/*
 * Mutable task container holding a title, a level, two JSON objects and maps of numeric and string
 * parameters, exposed by plain getters and setters.
 */
package app.reward.model;

import java.util.Map;

import org.json.JSONObject;

public class TaskData {
    public String title;
    public JSONObject payload;
    public JSONObject extraJson;
    public Map<String, Double> doubleParams;
    public Map<String, String> stringParams;
    /**
     * Level stays 0 until setLevel is called.
     */
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Setters keep the map or JSON object they receive, so later changes made by the caller show
     * up here.
     */
    public void setDoubleParams(Map<String, Double> doubleParams) {
        this.doubleParams = doubleParams;
    }

    public void setStringParams(Map<String, String> stringParams) {
        this.stringParams = stringParams;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, Double> getDoubleParams() {
        return doubleParams;
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
