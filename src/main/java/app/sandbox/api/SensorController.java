package app.sandbox.api;

/**
 * The device's motion sensors for the mini-app: one accelerometer and one compass listener at a time.
 */
public interface SensorController {
    void setSensorDelay(int delay);

    boolean registerAccelerometer(AccelerometerListener accelerometerListener);

    void unregisterAccelerometer();

    boolean registerCompass(CompassListener compassListener);

    void unregisterCompass();

    default void setInterval(int delay) {
        setSensorDelay(delay);
    }

    default boolean start(AccelerometerListener accelerometerListener) {
        return registerAccelerometer(accelerometerListener);
    }

    default void stop() {
        unregisterAccelerometer();
    }

    interface AccelerometerListener {
        void onChange(float x, float y, float z);
    }

    interface CompassListener {
        void onChange(float direction);
    }
}
