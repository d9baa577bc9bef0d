package app.sandbox.api;

/**
 * The device's vibrator for the vibrate APIs.
 */
public abstract class VibratorService extends ContextApiBase<AppContext> {
    public VibratorService(AppContext context) {
        super(context);
    }

    public abstract VibratorController getVibrator();
}
