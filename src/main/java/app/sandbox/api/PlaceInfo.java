/*
 * Immutable holder for a place: name, address, a latitude/longitude pair, an int type code and a
 * free-form extra string, all fixed once in the constructor.
 */
package app.sandbox.api;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceInfo {
    @JvmField
    @NotNull
    public final String name;
    @JvmField
    @NotNull
    public final String address;
    @JvmField
    public final double latitude;
    @JvmField
    public final double longitude;
    @JvmField
    public final int type;
    @JvmField
    @NotNull
    public final String extraInfo;

    /**
     * Throws for a null name, address or extraInfo through the Kotlin intrinsics check, which
     * names the offending parameter; the double and int arguments cannot be null.
     */
    public PlaceInfo(@NotNull String name, @NotNull String address, double latitude, double longitude, int type, @NotNull String extraInfo) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.extraInfo = extraInfo;
    }
}
