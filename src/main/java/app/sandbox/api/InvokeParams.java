package app.sandbox.api;

/**
 * How the mini-app was launched: the scene, the source and the page it opened at.
 */
public final class InvokeParams {
    private final String scene;
    private final String launchFrom;
    private final String path;

    public InvokeParams(String scene, String launchFrom, String path) {
        this.scene = scene;
        this.launchFrom = launchFrom;
        this.path = path;
    }

    public String getScene() {
        return scene;
    }

    public String getLaunchFrom() {
        return launchFrom;
    }

    public String getPath() {
        return path;
    }
}
