// Stand-in for the mini-app platform's parsed schema (the vendor's, under its obfuscated member names):
// sslocal://microapp?app_id=..&start_page=..&launch_mode=..&bdpsum=.. with the rest of its params. O00oo parses,
// ooOO000oQoOQO gives the params, Q00OoQ0 the start page, QQooO0QQOQO0 the launch mode, QoQOoQoO the app, oOQQooQ the
// launch source, QOOoQ00O0OQQ the location, OoQO the scene; oOO0 builds one for an app.
package com.bytedance.bdp.bdpbase.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class MicroSchemaEntity {
    /** The launch modes a schema names. */
    public enum LaunchMode {
        current
    }

    private final String appId;
    private final Map<String, Object> params;
    private final String startPage;
    private final LaunchMode launchMode;

    MicroSchemaEntity(String appId, Map<String, Object> params, String startPage, LaunchMode launchMode) {
        this.appId = appId;
        this.params = params;
        this.startPage = startPage;
        this.launchMode = launchMode;
    }

    /** The schema parsed, or null when it is no sslocal://microapp schema. */
    public static MicroSchemaEntity O00oo(String schema) {
        Uri uri = Uri.parse(schema);
        if (!"sslocal".equals(uri.getScheme()) || !"microapp".equals(uri.getAuthority())) return null;
        Map<String, Object> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        LaunchMode mode = null;
        for (LaunchMode value : LaunchMode.values()) if (value.name().equals(uri.getQueryParameter("launch_mode"))) mode = value;
        return new MicroSchemaEntity(uri.getQueryParameter("app_id"), params, uri.getQueryParameter("start_page"), mode);
    }

    public Map<String, Object> ooOO000oQoOQO() {
        return params;
    }

    public String Q00OoQ0() {
        return startPage;
    }

    public LaunchMode QQooO0QQOQO0() {
        return launchMode;
    }

    public String QoQOoQoO() {
        return appId;
    }

    private String param(String name) {
        Object value = params.get(name);
        return value == null ? null : value.toString();
    }

    public String oOQQooQ() {
        return param("launch_from");
    }

    public String QOOoQ00O0OQQ() {
        return param("location");
    }

    public String OoQO() {
        return param("scene");
    }

    /** Builds the schema of an app: OOo0oQ sets its id, Qo0000QOQoQ0 builds. */
    public static final class oOO0 {
        private String appId;

        public oOO0 OOo0oQ(String appId) {
            this.appId = appId;
            return this;
        }

        public MicroSchemaEntity Qo0000QOQoQ0() {
            return new MicroSchemaEntity(appId, new HashMap<>(), null, null);
        }
    }
}
