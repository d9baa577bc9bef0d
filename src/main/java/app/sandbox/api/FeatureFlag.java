package app.sandbox.api;

/** Whether the host turns on following the system language in the add-to-desktop dialog. */
public interface FeatureFlag {
    boolean isEnabled();
}
