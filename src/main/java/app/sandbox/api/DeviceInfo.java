/*
 * Holds a fixed description of a device: OS name and version, manufacturer, brand, model and an
 * optional extra string. All of them are set once in the constructor and read through getters.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfo {
    @NotNull
    public final String manufacturer;
    @NotNull
    public final String model;
    @NotNull
    public final String osVersion;
    @NotNull
    public final String osName;
    @NotNull
    public final String brand;
    @Nullable
    public final String extra;

    @NotNull
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @NotNull
    public final String getModel() {
        return this.model;
    }

    @NotNull
    public final String getOsVersion() {
        return this.osVersion;
    }

    @NotNull
    public final String getOsName() {
        return this.osName;
    }

    @NotNull
    public final String getBrand() {
        return this.brand;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    /**
     * The argument order differs from the field order: OS name and version come first, then
     * manufacturer, brand and model, and last extra, which alone may be null.
     */
    public DeviceInfo(@NotNull String osName, @NotNull String osVersion, @NotNull String manufacturer, @NotNull String brand, @NotNull String model, @Nullable String extra) {
        this.osName = osName;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.model = model;
        this.extra = extra;
    }
}
