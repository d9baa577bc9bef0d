/*
 * Sink for named events with JSON parameters and for leveled log lines with an optional throwable.
 */
package com.tt.ug.alvenix.game;

import org.json.JSONObject;

public interface EventLogger2 {
    void reportEvent(String event, JSONObject params);

    void log(int level, String tag, String info, Throwable e);
}
