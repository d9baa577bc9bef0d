/*
 * Maps a MIME type string to a ResourceType category through a MimeTypeMatcher that the
 * constructor fills with exact types and wildcard patterns.
 */
package com.bytedance.bdp;

import app.sandbox.api.MimeTypeMatcher;

public class ResourceTypeResolver {
   public final MimeTypeMatcher<ResourceType> mimeTypeMap;

   public ResourceType getResourceType(String mimeType) {
      // Parameters after the first ';' are dropped before matching: "text/css; charset=utf-8" is
      // looked up as "text/css". A space before the ';' is kept, and a null argument throws from
      // indexOf.
      int paramIndex = mimeType.indexOf(';');
      return this.mimeTypeMap.match(paramIndex >= 0 ? mimeType.substring(0, paramIndex) : mimeType);
   }

   public ResourceTypeResolver() {
      mimeTypeMap = new MimeTypeMatcher<>();
      mimeTypeMap.register("text/css", ResourceType.STYLESHEET);
      mimeTypeMap.register("image/*", ResourceType.IMAGE);
      mimeTypeMap.register("application/x-javascript", ResourceType.SCRIPT);
      ResourceType xhr = ResourceType.XHR;
      mimeTypeMap.register("text/javascript", xhr);
      mimeTypeMap.register("application/json", xhr);
      mimeTypeMap.register("text/*", ResourceType.DOCUMENT);
      mimeTypeMap.register("*", ResourceType.OTHER);


   }

   static public enum ResourceType {
      DOCUMENT("Document"),
      STYLESHEET("Stylesheet"),
      IMAGE("Image"),
      FONT("Font"),
      SCRIPT("Script"),
      XHR("XHR"),
      WEBSOCKET("WebSocket"),
      OTHER("Other");

      ResourceType(String label) {
      }
   }
}
