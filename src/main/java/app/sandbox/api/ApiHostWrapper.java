/*
 * Wraps an ApiHost in its inner ApiHostDecorator and keeps that host in a public field.
 */
package app.sandbox.api;

public final class ApiHostWrapper extends ApiHost.ApiHostDecorator {
    public final ApiHost host;

    public ApiHostWrapper(ApiHost apiHost) {
        apiHost.super();
        this.host = apiHost;
    }
}
