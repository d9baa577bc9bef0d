package app.sandbox.api;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * VibratorService on the system's Vibrator.
 */
public final class VibratorServiceImpl extends VibratorService {
    public VibratorServiceImpl(AppContext context) {
        super(context);
    }

    @Override
    public VibratorController getVibrator() {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        return new VibratorController() {
            @Override
            public boolean isEnabled() {
                return vibrator != null && vibrator.hasVibrator();
            }

            @Override
            public void vibrate(long milliseconds) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        };
    }
}
