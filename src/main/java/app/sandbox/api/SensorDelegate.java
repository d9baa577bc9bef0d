/*
 * Adapts SensorController to the AccelerometerManager and CompassManager singletons, each looked
 * up with the AppContext's Android context. It remembers one listener per sensor. A register call
 * while a listener is held does nothing and reports success. Unregistering passes the held
 * listener, possibly null, to the manager and clears the field so the next register goes through.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SensorDelegate implements SensorController {
    public final AppContext appContext;
    @Nullable
    public AccelerometerListener accelerometerListener;
    @Nullable
    public CompassListener compassListener;

    @Override
    public void setSensorDelay(int delay) {
        AccelerometerManager.getInstance(this.appContext.getContext()).setDelay(delay);
    }

    @Override
    public boolean registerAccelerometer(@NotNull AccelerometerListener accelerometerListener) {
        Intrinsics.checkNotNullParameter(accelerometerListener, "accelerometerListener");
        // An incoming listener is ignored while one is held, and the true returned below does not
        // mean it was registered.
        if (this.accelerometerListener == null) {
            // Stored before the manager call, so even a registration that returns false blocks
            // later registers until unregisterAccelerometer runs.
            this.accelerometerListener = accelerometerListener;
            return AccelerometerManager.getInstance(this.appContext.getContext()).registerListener(accelerometerListener);
        } else {
            return true;
        }
    }

    @Override
    public void unregisterAccelerometer() {
        AccelerometerListener listener = this.accelerometerListener;
        AccelerometerManager.getInstance(this.appContext.getContext()).unregisterListener(listener);
        this.accelerometerListener = null;
    }

    @Override
    public boolean registerCompass(@NotNull CompassListener compassListener) {
        Intrinsics.checkNotNullParameter(compassListener, "compassListener");
        // Same rule as the accelerometer: a held listener makes this a no-op that returns true,
        // and the field is set even if the manager reports failure.
        if (this.compassListener == null) {
            this.compassListener = compassListener;
            return CompassManager.getInstance(this.appContext.getContext()).registerListener(compassListener);
        } else {
            return true;
        }
    }

    @Override
    public void unregisterCompass() {
        CompassListener listener = this.compassListener;
        CompassManager.getInstance(this.appContext.getContext()).unregisterListener(listener);
        this.compassListener = null;
    }

    public SensorDelegate(AppContext appContext) {
        this.appContext = appContext;
    }
}
