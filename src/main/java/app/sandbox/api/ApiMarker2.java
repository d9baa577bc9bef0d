package app.sandbox.api;

// marker interface - no methods
public interface ApiMarker2 {
}
