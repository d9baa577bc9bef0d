/*
 * Component base with empty onShow and onHide hooks for subclasses to override.
 */
package app.sandbox.api;

public abstract class VisibilityAwareHandler extends BaseComponent {

    public void onShow() {
    }

    public void onHide() {
    }
}
