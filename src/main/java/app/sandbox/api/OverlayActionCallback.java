/*
 * Marker type that extends ActionCallback but adds no members of its own.
 */
package app.sandbox.api;

public interface OverlayActionCallback extends ActionCallback {

}
