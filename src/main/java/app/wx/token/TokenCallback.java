package app.wx.token;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the stored tokens and is told when they change.
 */
public interface TokenCallback {
   /**
    * Any of the three values may be null. They arrive together in one call.
    */
   void notifyUpdate(@Nullable String accessToken, @Nullable String refreshToken, @Nullable String openId);

   @Nullable
   String getOpenId();

   @Nullable
   String provideAccessToken();

   @Nullable
   String provideRefreshToken();
}
