package app.sandbox.api;

/**
 * Extends ApiModule and declares no members of its own.
 */
public interface BaseApiMarker extends ApiModule {
}
