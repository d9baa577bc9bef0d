package cn.zenbedex.android.device.collector;

/**
 * Holds one collected item. The fields are public and mutable, so the getters do not guard against
 * later changes.
 */
public class DeviceEntry {
    public int type;
    public String name;
    public String value;
    public String extra;

    public DeviceEntry(int type, String name, String value, String extra) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    public String getValue() {
        return this.value;
    }

    public int getType() {
        return this.type;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getName() {
        return this.name;
    }
}
