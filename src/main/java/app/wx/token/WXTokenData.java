/*
 * Holds one token response as an immutable value: an error code and message, an access token, an
 * optional expiry, a refresh token, an open id and an optional scope. All seven fields are public
 * and final and are set once by the constructor. Equality, hashing and the string form each cover
 * all seven fields, so two instances built from the same values are interchangeable as map keys.
 */
package app.wx.token;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WXTokenData {
   public final int errCode;
   @NotNull
   public final String errMsg;
   @NotNull
   public final String accessToken;
   @Nullable
   public final Integer expiredIn;
   @NotNull
   public final String refreshToken;
   @NotNull
   public final String openId;
   @Nullable
   public final String scope;

   /**
    * Stores each argument as given, without checks; the annotations only mark which fields may be
    * null.
    */
   public WXTokenData(int errCode, @NotNull String errMsg, @NotNull String accessToken, @Nullable Integer expiredIn, @NotNull String refreshToken, @NotNull String openId, @Nullable String scope) {
      this.errCode = errCode;
      this.errMsg = errMsg;
      this.accessToken = accessToken;
      this.expiredIn = expiredIn;
      this.refreshToken = refreshToken;
      this.openId = openId;
      this.scope = scope;
   }

   @NotNull
   public final String getAccessToken() {
      return accessToken;
   }

   @NotNull
   public final String getRefreshToken() {
      return refreshToken;
   }

   @NotNull
   public final String getOpenId() {
      return openId;
   }

   @NotNull
   public String toString() {
      return "WXTokenData(errCode=" + errCode + ", errMsg=" + errMsg + ", accessToken=" + accessToken + ", expiredIn=" + expiredIn + ", refreshToken=" + refreshToken + ", openId=" + openId + ", scope=" + scope + ")";
   }

   /**
    * Folds the fields in declaration order, starting from errCode, by multiplying the running
    * total by 31 and adding the next field's hash, with a null field adding 0. For example,
    * errCode 1 with every other hash 0 gives 31^6 = 887503681; larger values wrap silently in int
    * arithmetic.
    */
   public int hashCode() {
      int code = errCode;
      int emptyHash = 0;
      int result = code * 31;
      String value = errMsg;
      int combined;
      if (value != null) {
         combined = value.hashCode();
      } else {
         combined = 0;
      }

      combined = (result + combined) * 31;
      value = accessToken;
      int accessTokenHash;
      if (value != null) {
         accessTokenHash = value.hashCode();
      } else {
         accessTokenHash = 0;
      }

      // A null expiry hashes the same as an expiry of 0, but equals still tells them apart.
      Integer expiry = expiredIn;
      int expiredInHash;
      if (expiry != null) {
         expiredInHash = expiry.hashCode();
      } else {
         expiredInHash = 0;
      }

      value = refreshToken;
      int refreshTokenHash;
      if (value != null) {
         refreshTokenHash = value.hashCode();
      } else {
         refreshTokenHash = 0;
      }

      value = openId;
      int openIdHash;
      if (value != null) {
         openIdHash = value.hashCode();
      } else {
         openIdHash = 0;
      }

      value = scope;
      int scopeHash = emptyHash;
      if (value != null) {
         scopeHash = value.hashCode();
      }

      return ((((combined + accessTokenHash) * 31 + expiredInHash) * 31 + refreshTokenHash) * 31 + openIdHash) * 31 + scopeHash;
   }

   /**
    * Compares the same seven fields that hashCode uses, with two nulls counting as equal, which
    * keeps equal objects' hashes equal.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WXTokenData)) {
         return false;
      }
      WXTokenData data = (WXTokenData) other;
      return errCode == data.errCode
            && Intrinsics.areEqual(errMsg, data.errMsg)
            && Intrinsics.areEqual(accessToken, data.accessToken)
            && Intrinsics.areEqual(expiredIn, data.expiredIn)
            && Intrinsics.areEqual(refreshToken, data.refreshToken)
            && Intrinsics.areEqual(openId, data.openId)
            && Intrinsics.areEqual(scope, data.scope);
   }
}
