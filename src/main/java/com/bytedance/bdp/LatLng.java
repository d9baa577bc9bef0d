/*
 * Serializable latitude/longitude pair whose coordinates are fixed at construction, plus a mutable
 * Builder that collects both values and creates the pair.
 */
package com.bytedance.bdp;

import java.io.Serializable;

/**
 * 地图经纬度
 */
public class LatLng implements Serializable
{
   public final double latitude;
   public final double longitude;

   public LatLng(double latitude,double longitude){
      this.latitude=latitude ;
      this.longitude=longitude ;
   }

   @Override
   public String toString() {
      // The text is labelled TMALatLng, not LatLng, which matters when searching logs.
      return "TMALatLng{latitude=" + this.latitude + ", longitude=" + this.longitude + '}';
   }


   /**
    * TmaLatLng 构造器
    * */
   public static final class Builder {
      /**
       * Both builder fields start at 0.0, so a coordinate that is never set builds as 0.
       */
      public double longitude;
      public double latitude;

      public final Builder setLatitude(double latitude) {
         this.latitude = latitude;

         return this;
      }

      public final Builder setLongitude(double longitude) {
         this.longitude = longitude;

         return this;
      }

      /**
       * Each call creates a new LatLng from the current field values, so one builder can produce
       * several pairs.
       */
      public final LatLng build() {
         return new LatLng(this.latitude, this.longitude);
      }
   }
}
