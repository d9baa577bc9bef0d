/*
 * Marker type for the target classes that RouterRegistry and ServiceLocator key on.
 */
package app.router.registry;

public interface Module {
}
