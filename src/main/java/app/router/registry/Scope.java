/*
 * Marker type for the scope object a RouteSpec carries.
 */
package app.router.registry;

public interface Scope {
}
