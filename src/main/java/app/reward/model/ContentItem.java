/*
 * Carries one content entry parsed from a JSON object: channel, strategy, type, title, summary,
 * several URLs, a panel id and flag, an optional token and a raw extra object. fromJson reads each
 * key with the opt accessors and builds a TokenInfo only when a token object is present. It then
 * copies every value in through the setters. All fields stay public and mutable after parsing.
 */
package app.reward.model;

import org.json.JSONObject;

/**
 * 内容数据
 */

public class ContentItem {

    public String panelId;
    /**
     * 渠道
     */
    public String channel;

    public String strategy;
    public String contentType;
    public String title;
    /**
     * 摘要
     */
    public String summary;

    public String imageUrl;
    /**
     * 跳转地址
     */
    public String targetUrl;
    public String videoUrl;

    public JSONObject extra;
    public TokenInfo token;
    /**
     * 是否展示面板
     */
    public boolean showPanel;

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setShowPanel(boolean showPanel) {
        this.showPanel = showPanel;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Never returns null. A null input yields a fresh item whose fields keep their Java defaults:
     * null references and a false flag.
     */
    public static ContentItem fromJson(JSONObject jsonObject) {
        ContentItem item = new ContentItem();
        if (jsonObject == null) {
            return item;
        }
        // Missing keys give optString's non-null default, so the parsed string fields are set even
        // when the payload omits them.
        String channel = jsonObject.optString("channel");
        String strategy = jsonObject.optString("strategy");
        String contentType = jsonObject.optString("content_type");
        String title = jsonObject.optString("title");
        // The JSON key is abstract, but the value is stored in summary.
        String abstractText = jsonObject.optString("abstract");
        String targetUrl = jsonObject.optString("target_url");
        String videoUrl = jsonObject.optString("video_url");
        String imageUrl = jsonObject.optString("image_url");
        String panelId = jsonObject.optString("panel_id");

        // A missing show_panel reads as false.
        boolean showPanel = jsonObject.optBoolean("show_panel");
        // optJSONObject returns null for a missing or non-object token, and token then stays null.
        // Only the title, description and tips keys are read from it.
        JSONObject tokenJson = jsonObject.optJSONObject("token");
        if (tokenJson != null) {
            TokenInfo tokenItem = new TokenInfo();
            tokenItem.setTitle(tokenJson.optString("title"));
            tokenItem.setDescription(tokenJson.optString("description"));
            tokenItem.setTips(tokenJson.optString("tips"));
            item.setToken(tokenItem);
        }
        // extra holds whatever optJSONObject returned, including null when the key is absent. It
        // is not validated further.
        JSONObject extra = jsonObject.optJSONObject("extra");
        item.setExtra(extra);
        item.setChannel(channel);
        item.setStrategy(strategy);
        item.setContentType(contentType);
        item.setTitle(title);
        item.setSummary(abstractText);
        item.setTargetUrl(targetUrl);
        item.setImageUrl(imageUrl);
        item.setVideoUrl(videoUrl);
        item.setShowPanel(showPanel);
        item.setPanelId(panelId);
        return item;

    }

}
