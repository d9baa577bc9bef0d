/*
 * Implements MarkerInterface with no members of its own.
 */
package app.sandbox.api;

public class NoOpMarker implements MarkerInterface {
}
