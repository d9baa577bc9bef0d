package app.sandbox.api;

/**
 * The data of an "onAccelerometerChange" event: the acceleration along x, y and z.
 */
public final class AccelerometerChangeParams {
    private final SandboxJsonObject json = new SandboxJsonObject();

    public static AccelerometerChangeParams builder() {
        return new AccelerometerChangeParams();
    }

    public AccelerometerChangeParams x(float x) {
        json.put("x", x);
        return this;
    }

    public AccelerometerChangeParams y(float y) {
        json.put("y", y);
        return this;
    }

    public AccelerometerChangeParams z(float z) {
        json.put("z", z);
        return this;
    }

    public ApiError build() {
        return new ApiError(json);
    }
}
