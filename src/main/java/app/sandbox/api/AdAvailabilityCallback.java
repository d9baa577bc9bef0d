package app.sandbox.api;

/** Hears whether the ad SDK's add-to-desktop offer may show. */
public interface AdAvailabilityCallback {
    void onResult(boolean available);
}
