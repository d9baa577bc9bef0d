/*
 * Keeps the latest launch-options array and an index of its entries by appId. The index is rebuilt
 * whenever a different array arrives, either directly or through a target config. The fields are
 * volatile and the index is a concurrent map, so other threads can read them.
 */
package app.sandbox.api;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.Log2;

public class LaunchOptionsHolder {
    public Map<String, JSONObject> optionsByAppId;
    public volatile String source;
    public volatile JSONObject targetConfig;
    public volatile JSONArray launchOptions;

    public LaunchOptionsHolder() {
        optionsByAppId=new ConcurrentHashMap<>();
    }
    /**
     * A missing appId yields a new empty object, which is not stored in the index.
     */
    public JSONObject getOptionsByAppId(String appId){
        JSONObject json = optionsByAppId.get(appId);
        if(json==null) {
          return new JSONObject();
        }
        return json;

    }
    public void updateLaunchOptions(JSONArray appLaunchOptions) {
        if(appLaunchOptions==null){
            Log2.warn("_MG_Data.options","initLaunchOptions null appLaunchOptions. ");
            return;
        }

        // Arrays are compared by their JSON text, so an equal array from a new config skips the
        // rebuild.
        if(String.valueOf(appLaunchOptions).equals(String.valueOf(this.launchOptions)) ){
            Log2.info("_MG_Data.options","initLaunchOptions needn't update: "+appLaunchOptions);
            return;
        }
        this.launchOptions=appLaunchOptions;
        optionsByAppId.clear();
        if (appLaunchOptions.length() == 0) {
            Log2.info("_MG_Data.options","initLaunchOptions clear appLaunchOptions. ");
            return;
        }
        for (int i = 0; i < appLaunchOptions.length(); i++) {
            JSONObject item = appLaunchOptions.optJSONObject(i);
            // Entries that are not objects, or that lack a non-empty appId, are skipped. When
            // appIds repeat, the later entry wins.
            if (item != null && !TextUtils.isEmpty(item.optString("appId")))
                optionsByAppId.put(item.optString("appId"), item);
        }
        Log2.info("_MG_Data.options","initLaunchOptions updated appLaunchOptions: "+launchOptions);
    }
    public JSONObject getTargetConfig() {
        return targetConfig;
    }
    public void updateTargetConfig(JSONObject jsonTargetConfig,String source2) {
        if(jsonTargetConfig==null)
            return;
        this.source=source2;
        targetConfig=jsonTargetConfig;
        // A config without targetList yields null here, which updateLaunchOptions only logs. The
        // previous array is kept while source and targetConfig still change.
        JSONArray  appLaunchOptions=jsonTargetConfig.optJSONArray("targetList");
        updateLaunchOptions(appLaunchOptions);
    }

    public JSONArray getLaunchOptions() {
        return launchOptions;
    }
    public String getSource()
    {
        return source;
    }
}
