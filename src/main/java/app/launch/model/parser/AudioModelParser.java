package app.launch.model.parser;

import com.tt.miniapp.audio.background.BgAudioModel;

import org.json.JSONObject;

/**
 * The mini-app's background-audio params as a model: src (required), startTime (seconds), autoplay, loop, title,
 * singer and coverImgUrl.
 */
public final class AudioModelParser implements BgAudioModel.Parser {
    @Override
    public BgAudioModel parse(JSONObject json) {
        String src = json.optString("src");
        if (src.isEmpty()) return null;
        BgAudioModel model = new BgAudioModel();
        model.src = src;
        model.startTime = json.optLong("startTime");
        model.autoplay = json.optBoolean("autoplay") || json.optInt("autoplay") == 1;
        model.loop = json.optBoolean("loop");
        model.title = json.optString("title");
        model.singer = json.optString("singer");
        model.coverImgUrl = json.optString("coverImgUrl");
        return model;
    }
}
