/*
 * Declares no members, so implementing it only tags a type.
 */
package app.sandbox.api;

public interface ApiMarker {
}
