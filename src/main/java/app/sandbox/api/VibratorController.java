package app.sandbox.api;

/**
 * Vibrates the device, when it has a vibrator.
 */
public interface VibratorController {
    boolean isEnabled();

    void vibrate(long milliseconds);
}
