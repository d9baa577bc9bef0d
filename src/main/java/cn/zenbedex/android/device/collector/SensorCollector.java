package cn.zenbedex.android.device.collector;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps at most five formatted readings per sensor type, taken no more often than a fixed interval
 * for that type. The buffers and timestamps are static, so every instance writes into the same
 * lists.
 */
public class SensorCollector implements SensorEventListener {

    private static long gyroscopeTime;
    private static long accelerometerTime;
    private static long magneticTime;
    private static long orientationTime;
    private static long gravityTime;
    private static long lightTime;
    private final static List accelerometerData = new CopyOnWriteArrayList();
    private final static List magneticData = new CopyOnWriteArrayList();
    private final static List gravityData = new CopyOnWriteArrayList();
    private final static List gyroscopeData = new CopyOnWriteArrayList();
    private final static List lightData = new CopyOnWriteArrayList();
    private final static List orientationData = new CopyOnWriteArrayList();
    /**
     * The number pattern comes from decrypt when the object is built, and every axis value is
     * formatted with it.
     */
    private final DecimalFormat format = new DecimalFormat(SensorCollector.decrypt("03523d4c3d4c3d",13));

    /**
     * The getters lock the class but the writes in onSensorChanged do not. The copy-on-write lists
     * keep toString consistent while adds run alongside it.
     */
    public static synchronized String getLightData() {
        return lightData.toString();
    }

    /**
     * Timestamps are kept, so the next reading of each type is still throttled against its last
     * accepted time.
     */
    public static void clearAll() {
        magneticData.clear();
        accelerometerData.clear();
        gravityData.clear();
        gyroscopeData.clear();
        lightData.clear();
        orientationData.clear();
    }

    public static synchronized String getMagneticData() {
        return magneticData.toString();
    }

    public static synchronized String getAccelerometerData() {
        return accelerometerData.toString();
    }

    public static synchronized String getGyroscopeData() {
        return gyroscopeData.toString();
    }

    public static synchronized String getGravityData() {
        return gravityData.toString();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // This applies to every type except light, which uses only its first value.
        if (sensorEvent.sensor.getType() != Sensor.TYPE_LIGHT && sensorEvent.values.length < 3) {
            // need at least three values
            return;
        }

        long currentTime = System.currentTimeMillis();
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Intervals in milliseconds: 40 for the accelerometer, 50 for orientation and 80
                // for the rest. With the last reading at 1000, one at 1040 is skipped and one at
                // 1041 is taken.
                if (currentTime - accelerometerTime > 40) {
                    float ax = sensorEvent.values[0];
                    float ay = sensorEvent.values[1];
                    float az = sensorEvent.values[2];
                    if (accelerometerData.size() < 5) {
                        accelerometerData.add(
                                SensorCollector.decrypt("08",57) + format.format(ax) +
                                        SensorCollector.decrypt("0c",22) + format.format(ay) +
                                        SensorCollector.decrypt("0c",1) + format.format(az) +
                                        SensorCollector.decrypt("09",77)

                        );
                    }
                    // The timestamp moves even when the buffer is full, so throttling goes on
                    // after the five-entry cap is reached.
                    accelerometerTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (currentTime - lightTime > 80) {
                    // The cast truncates toward zero, so 12.9 lux is stored as 12.
                    int lux = (int) sensorEvent.values[0];
                    if (lightData.size() < 5) {
                        lightData.add(String.valueOf(lux));
                    }
                    lightTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (currentTime - magneticTime > 80) {
                    float mx = sensorEvent.values[0];
                    float my = sensorEvent.values[1];
                    float mz = sensorEvent.values[2];
                    if (magneticData.size() < 5) {
                        magneticData.add(
                                SensorCollector.decrypt("08",47)+ format.format(mx)+
                                        SensorCollector.decrypt("0c",124)+ format.format(my)+
                                        SensorCollector.decrypt("0c",91)+ format.format(mz)+
                                        SensorCollector.decrypt("09",75)

                        );
                    }
                    magneticTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (currentTime - gyroscopeTime > 80) {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (gyroscopeData.size() < 5) {
                        gyroscopeData.add(
                                SensorCollector.decrypt("08",108) + format.format(x) +
                                        SensorCollector.decrypt("0c",127) + format.format(y) +
                                        SensorCollector.decrypt("0c",34) + format.format(z) +
                                        SensorCollector.decrypt("09",82)

                        );
                    }
                    gyroscopeTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                if (currentTime - orientationTime > 50) {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (orientationData.size() < 5) {
                        orientationData.add(
                                SensorCollector.decrypt("08",4) + format.format(x) +
                                        SensorCollector.decrypt("0c",19) + format.format(y) +
                                        SensorCollector.decrypt("0c",50) + format.format(z) +
                                        SensorCollector.decrypt("09",15)

                        );
                    }
                    orientationTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GRAVITY:
                if (currentTime - gravityTime > 80) {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (gravityData.size() < 5) {
                        gravityData.add(
                                SensorCollector.decrypt("08",90) + format.format(x) +
                                        SensorCollector.decrypt("0c",74) + format.format(y) +
                                        SensorCollector.decrypt("0c",53) + format.format(z) +
                                        SensorCollector.decrypt("09",26)

                        );
                    }
                    gravityTime = System.currentTimeMillis();
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns pairs of hex digits into bytes. The first byte is XORed with 0x20, and each later byte
     * is XORed with the previous encoded byte and a key derived from type. The result is decoded
     * as UTF-8.
     */
    public static String decrypt(String data,int type)  {
        try {
            String coding = "0123456789abcdef";
            // An odd trailing hex digit is ignored. Input shorter than two digits throws at dst[0]
            // and returns the empty string below.
            int len = data.length()/2;
            char[] s = data.toCharArray();
            byte[] dst = new byte[len];
            for (int i = 0; i < len; i ++) {
                // Only lowercase hex digits are matched here.
                int s01 =  coding.indexOf(s[2 * i]) << 4;
                int s02 = coding.indexOf(s[2 * i + 1]);
                dst[i] = (byte)(s01 | s02 );
            }
            // For type 13 the key is 0x4c ^ 0x0d = 0x41.
            byte key = (byte)(0x4c ^ type);
            dst[0] = (byte) (dst[0] ^ 0x20);
            byte last = dst[0];
            for (int i = 1;i<len;i++){
                byte r = dst[i];
                dst[i] = (byte) (last ^ dst[i] ^key);
                // The encoded byte is kept, not the decoded one, because each step needs the
                // original predecessor.
                last = r;

            }
            return new String(dst,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}
