package app.sandbox.api;

/**
 * An app to preload: its id and the schema that opens it.
 */
public final class PreloadAppEntity {
    private final String appId;
    private final String schema;

    public PreloadAppEntity(String appId, String schema) {
        this.appId = appId;
        this.schema = schema;
    }

    public String getAppId() {
        return appId;
    }

    public String getSchema() {
        return schema;
    }
}
