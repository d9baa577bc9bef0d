package app.sandbox.api;

/**
 * An app to preload: its id, the schema that opens it, how it will be launched and how soon it is wanted.
 */
public final class PreloadAppEntity {
    private final String appId;
    private final String schema;
    private final int launchType;
    private final int priority;

    public PreloadAppEntity(String appId, String schema, int launchType, int priority) {
        this.appId = appId;
        this.schema = schema;
        this.launchType = launchType;
        this.priority = priority;
    }

    public int getLaunchType() {
        return launchType;
    }

    public int getPriority() {
        return priority;
    }

    public String getAppId() {
        return appId;
    }

    public String getSchema() {
        return schema;
    }
}
