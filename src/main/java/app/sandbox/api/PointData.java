/*
 * Adds a mutable float x and y coordinate to the base parameter's functional code and value.
 */
package app.sandbox.api;

public class PointData extends BaseParam {

    public float x;
    public float y;


    public PointData(int functional, String value, float x, float y) {
        super(functional, value);
        this.x = x;
        this.y = y;

    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}
