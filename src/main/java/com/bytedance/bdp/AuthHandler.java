/*
 * Declares the abstract authorization entry point for an API context. A subclass implements
 * authorize: it reads request options from a JSON object and reports through the callback either
 * an AuthResult, which holds an auth code and the granted permissions, or one AuthError value. The
 * constructor null-checks the context before the base class receives it.
 */
package com.bytedance.bdp;

import java.util.List;

import app.sandbox.api.ApiContext;
import app.sandbox.api.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.sandbox.api.ContextApiBase;

public abstract class AuthHandler extends ContextApiBase<ApiContext> {
   /**
    * Completes through the callback with an AuthResult on success, or with the AuthError that
    * names the failed step.
    */
   public abstract void authorize(@NotNull JSONObject params, @NotNull ResultCallback<AuthHandler.AuthResult, AuthHandler.AuthError> callback);

   public enum AuthError {
      CANCEL,
      LOGIN_FAIL,
      REQUEST_AUTH_TICKET_FAIL,
      REQUEST_AUTH_SCOPE_INFO_FAIL,
      REQUEST_NO_USAGE_SCOPE,
      REQUEST_AUTH_CODE_FAIL;
   }

   public AuthHandler(@NotNull ApiContext context) {
      // The null check is done in a static helper because Java allows no statement before super; a
      // null context fails here, before the base class sees it.
      super(checkContext(context));
   }

   private  static ApiContext checkContext(ApiContext context) {
      Intrinsics.checkNotNull(context, "context");
      return context;
   }


   // hashCode never reads this instance's fields; it returns a constant.
   public  static final class AuthResult {
      @NotNull
      public  List<String> grantPermissions;
      @NotNull
      public  String       authCode;

      @Override
      public boolean equals(@Nullable Object other) {
         if (this != other) {
            if (other instanceof AuthHandler.AuthResult) {
               AuthHandler.AuthResult result = (AuthHandler.AuthResult)other;
               if (Intrinsics.areEqual(authCode, result.authCode)
                     && Intrinsics.areEqual(grantPermissions, result.grantPermissions)) {
                  return true;
               }
            }

            return false;
         }
         else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return 0;
      }

      @Override
      @NotNull
      public String toString() {
         return new StringBuilder("AuthResult(authCode=").append(authCode)
               .append(", grantPermissions=").append(grantPermissions).append(')').toString();
      }
   }
}
