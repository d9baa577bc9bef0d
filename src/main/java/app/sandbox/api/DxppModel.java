package app.sandbox.api;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * What "openSchema" opens: a schema of a given type, or (without a type) an ad app by its data.
 */
public final class DxppModel {
    public JSONObject originalJson;
    public String type;
    public String schema;
    public AdAppInfo appInfo;

    /** The first of type, schema (strings) and data (an object) that the params give in another type. */
    public static ValidationResult validate(JSONObject json) {
        return ValidationResult.validate(json, Arrays.asList(new ValidationResult("type", String.class, false),
                new ValidationResult("schema", String.class, false), new ValidationResult("data", JSONObject.class, false)));
    }
}
