package app.sandbox.api;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The accelerometer on the system's SensorManager: listens while any mini-app listener is registered, at the
 * delay last set (in milliseconds), and hands each reading on in units of g.
 */
public final class AccelerometerManager implements SensorEventListener {
    private static AccelerometerManager instance;
    private final Context context;
    private final SensorManager sensorManager;
    private final CopyOnWriteArrayList<SensorController.AccelerometerListener> listeners = new CopyOnWriteArrayList<>();
    private int delayMs = 200;

    private AccelerometerManager(Context context) {
        this.context = context.getApplicationContext();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized AccelerometerManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new AccelerometerManager(context);
        return instance;
    }

    public void setDelay(int delayMs) {
        this.delayMs = delayMs;
    }

    /** False when the device has no accelerometer. */
    public synchronized boolean registerListener(SensorController.AccelerometerListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) return false;
        if (listeners.isEmpty() && !sensorManager.registerListener(this, sensor, delayMs * 1000)) return false;
        listeners.add(listener);
        return true;
    }

    public synchronized void unregisterListener(SensorController.AccelerometerListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (SensorController.AccelerometerListener listener : listeners) {
            listener.onChange(event.values[0] / SensorManager.GRAVITY_EARTH, event.values[1] / SensorManager.GRAVITY_EARTH,
                    event.values[2] / SensorManager.GRAVITY_EARTH);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
