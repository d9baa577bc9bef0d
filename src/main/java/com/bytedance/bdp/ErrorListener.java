/*
 * Callback contract for reporting a failure as a coarse ErrorType, either UN_SUPPORT or OTHER,
 * together with a message.
 */
package com.bytedance.bdp;

import org.jetbrains.annotations.NotNull;

public interface ErrorListener {
   void onError( @NotNull ErrorListener.ErrorType errorType,  @NotNull String errorMsg);

   public static enum ErrorType {
      UN_SUPPORT,
      OTHER;
   }
}
