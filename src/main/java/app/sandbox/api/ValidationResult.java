package app.sandbox.api;

import org.json.JSONObject;

import java.util.List;

/**
 * One field of a JSON schema (its name, type and whether it is required), and, from validate, the first field a
 * JSON object breaks: missing (isNull) or of another type.
 */
public final class ValidationResult {
    public final String name;
    public final Class<?> type;
    public final boolean required;
    /** Set on a result: the field is missing (else it has the wrong type). */
    public boolean isNull;
    public boolean nameOnly;
    public boolean custom;

    public ValidationResult(String name, Class<?> type, boolean required) {
        this.name = name;
        this.type = type;
        this.required = required;
    }

    /** The first field the object breaks, or null when it fits the schema. */
    public static ValidationResult validate(JSONObject json, List<ValidationResult> schema) {
        for (ValidationResult field : schema) {
            Object value = json == null ? null : json.opt(field.name);
            boolean missing = value == null || value == JSONObject.NULL;
            if (missing ? field.required : !field.type.isInstance(value)) {
                ValidationResult broken = new ValidationResult(field.name, field.type, field.required);
                broken.isNull = broken.nameOnly = broken.custom = missing;
                return broken;
            }
        }
        return null;
    }
}
