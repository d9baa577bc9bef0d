// Stand-in for the mini-app runtime's background-audio state (the vendor runtime is not here): what to play and how,
// read from the mini-app's JSON by a parser.
package com.tt.miniapp.audio.background;

import org.json.JSONException;
import org.json.JSONObject;

public final class BgAudioModel {
    public String src;
    public long startTime;
    public boolean autoplay;
    public boolean loop;
    public String title;
    public String singer;
    public String coverImgUrl;

    /** Reads one JSON object into a model. */
    public interface Parser {
        BgAudioModel parse(JSONObject json);
    }

    /** null when the text is no JSON object or the parser finds no model in it. */
    public static BgAudioModel parse(String json, Parser parser) {
        try {
            return parser.parse(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
