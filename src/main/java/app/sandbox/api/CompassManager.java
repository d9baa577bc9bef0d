package app.sandbox.api;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The compass on the system's SensorManager: the heading in degrees from north, from the rotation vector.
 */
public final class CompassManager implements SensorEventListener {
    private static CompassManager instance;
    private final Context context;
    private final SensorManager sensorManager;
    private final CopyOnWriteArrayList<SensorController.CompassListener> listeners = new CopyOnWriteArrayList<>();

    private CompassManager(Context context) {
        this.context = context.getApplicationContext();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized CompassManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new CompassManager(context);
        return instance;
    }

    /** False when the device has no rotation sensor. */
    public synchronized boolean registerListener(SensorController.CompassListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) return false;
        if (listeners.isEmpty() && !sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)) return false;
        listeners.add(listener);
        return true;
    }

    public synchronized void unregisterListener(SensorController.CompassListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        float direction = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        for (SensorController.CompassListener listener : listeners) listener.onChange(direction);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
