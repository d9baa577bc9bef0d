package com.bytedance.bdp;

import com.lynx.react.bridge.ReadableMap;

import org.json.JSONObject;

/**
 * The params of a card's API call: the script's object as the Lynx engine hands it over, as JSON.
 */
public final class ApiParams extends JSONObject {
    public ApiParams(ReadableMap params) {
        super(params == null ? new java.util.HashMap<String, Object>() : params.toHashMap());
    }
}
