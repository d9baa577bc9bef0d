/*
 * Plain mutable holder for one location fix: coordinates, speed, accuracy, altitude, bearing,
 * timestamp and provider name, all as public fields, plus LocateError values for failed or invalid
 * fixes.
 */
package com.bytedance.bdp;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class LocationInfo {
   @JvmField
   public double latitude;
   @JvmField
   public double longitude;
   @JvmField
   public double speed;
   @JvmField
   public double accuracy;
   @JvmField
   public double altitude;
   @JvmField
   public double bearing;
   @JvmField
   public double timestamp;
   @JvmField
   @NotNull
   public  String   provider;

   public static enum LocateError {
      LOCATE_FAIL,
      INVALID_LAT_LNG;
   }
}
