/*
 * Describes an app promoted by an ad, read from JSON. buildSchema lists each expected field with
 * its JSON type and hands the list to ValidationResult.validate; fullCheck is passed for cid,
 * app_name, package_name and download_url and false for the rest, and buildRequiredSchema calls it
 * with true. parseFrom copies the fields into public members with org.json opt getters, so absent
 * values become 0, an empty string or null rather than errors.
 */
package app.sandbox.api;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class AdAppInfo {
    public static ValidationResult buildRequiredSchema(JSONObject json) {
        return buildSchema(json, true);
    }

    @Nullable
    public static ValidationResult buildSchema(JSONObject json, boolean fullCheck) {

        ArrayList<ValidationResult> validationResultArrayList = new ArrayList();
        validationResultArrayList.add(new ValidationResult("cid", Number.class, fullCheck));
        validationResultArrayList.add(new ValidationResult("app_name", String.class, fullCheck));
        validationResultArrayList.add(new ValidationResult("package_name", String.class, fullCheck));
        validationResultArrayList.add(new ValidationResult("source_avatar", String.class, false));
        validationResultArrayList.add(new ValidationResult("download_url", String.class, fullCheck));
        validationResultArrayList.add(new ValidationResult("open_url", String.class, false));
        validationResultArrayList.add(new ValidationResult("quick_app_url", String.class, false));
        validationResultArrayList.add(new ValidationResult("micro_app_url", String.class, false));
        validationResultArrayList.add(new ValidationResult("web_url", String.class, false));
        validationResultArrayList.add(new ValidationResult("web_title", String.class, false));
        validationResultArrayList.add(new ValidationResult("auto_open", Number.class, false));
        validationResultArrayList.add(new ValidationResult("download_mode", Number.class, false));
        validationResultArrayList.add(new ValidationResult("log_extra", JSONObject.class, false));
        validationResultArrayList.add(new ValidationResult("event_tag", String.class, false));
        validationResultArrayList.add(new ValidationResult("extra", JSONObject.class, false));
        validationResultArrayList.add(new ValidationResult("download_token", Number.class, false));
        return ValidationResult.validate(json, validationResultArrayList);
    }

    public static AdAppInfo parseFrom(JSONObject json) {
        // A null input gives a null result rather than an empty object.
        if (json == null) {
            return null;
        } else {
            AdAppInfo adAppInfo = new AdAppInfo();
            // A wrapped "__original_json__" object is kept as originalJson, but every other field
            // is still read from the outer object; a non-object value there leaves originalJson
            // null.
            if (json.has("__original_json__")) {
                adAppInfo.originalJson = json.optJSONObject("__original_json__");
            } else {
                adAppInfo.originalJson = json;
            }

            // optLong and optInt return 0 when a key is missing or not convertible, so 0 cannot be
            // told apart from absent.
            adAppInfo.cid = json.optLong("cid");
            adAppInfo.appName = json.optString("app_name");
            adAppInfo.packageName = json.optString("package_name");
            adAppInfo.sourceAvatar = json.optString("source_avatar");
            adAppInfo.downloadUrl = json.optString("download_url");
            adAppInfo.openUrl = json.optString("open_url");
            adAppInfo.quickAppUrl = json.optString("quick_app_url");
            adAppInfo.microAppUrl = json.optString("micro_app_url");
            adAppInfo.webUrl = json.optString("web_url");
            adAppInfo.webTitle = json.optString("web_title");
            adAppInfo.autoOpen = json.optInt("auto_open");
            adAppInfo.downloadMode = json.optInt("download_mode");
            // log_extra is listed as a JSONObject in the schema but read with optString, which
            // gives the object's JSON text.
            adAppInfo.logExtra = json.optString("log_extra");
            adAppInfo.eventTag = json.optString("event_tag");
            adAppInfo.extra = json.optJSONObject("extra");
            adAppInfo.downloadToken = json.optInt("download_token");
            // This key is absent from the schema list; when missing it reads as an empty string.
            adAppInfo.currentMicroAppId = json.optString("__current_micro_app_id__");
            return adAppInfo;
        }
    }

    /**
     * The JSON this object was parsed from, or the nested original when one was supplied.
     */
    public JSONObject originalJson;

    public long cid;

    public String appName;

    public String packageName;

    public String sourceAvatar;

    public String downloadUrl;

    public String openUrl;

    public String quickAppUrl;

    public String microAppUrl;

    public String webUrl;

    public String webTitle;

    public int autoOpen;

    public int downloadMode;

    public String logExtra;

    public String eventTag;

    public JSONObject extra;

    public int downloadToken;

    public String currentMicroAppId;

}
