/*
 * A BaseApiMarker implementation that declares no fields or methods of its own.
 */
package app.sandbox.api;

public class EmptyListener implements BaseApiMarker {
}
