/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package app.sandbox.api;

public interface ApiMarker3 {
}
