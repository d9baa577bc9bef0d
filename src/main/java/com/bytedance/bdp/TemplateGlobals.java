/*
 * Holds template defaults, namely a TemplateData, a DelegatingJsBridge interceptor and a preload
 * script list, on top of a PropertyMap. It narrows the map's Object-keyed lookups to String keys.
 * Every override is final, so subclasses cannot change this key handling.
 */
package com.bytedance.bdp;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import lynx.bridge.impl.JsBridge;
import lynx.bridge.impl.DelegatingJsBridge;
import app.sandbox.api.TemplateData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TemplateGlobals extends PropertyMap {


   @NotNull
   private TemplateData data = new TemplateData();
   @Nullable
   private JsBridge interceptor = new DelegatingJsBridge();
   /**
    * The getter returns this array itself, so a caller that edits it changes the stored script
    * list.
    */
   @Nullable
   private String[] preloadScripts = {"assets://bdlynx_core.js"};


   @Nullable
   public final JsBridge getInterceptor() {
      return this.interceptor;
   }

   @NotNull
   public final TemplateData getData() {
      return this.data;
   }

   @Nullable
   public final String[] getPreloadScripts() {
      return this.preloadScripts;
   }

   @Override
   public final boolean containsKey(Object key) {
      // Only null or a String is cast and passed on; any other key type is treated as absent and
      // never reaches the cast.
      if (key == null || key instanceof String) {
         return super.containsKey((String) key);
      }
      return false;
   }

   @Override
   public final Set<Map.Entry<String, Object>> entrySet() {
      // A pure pass-through, overridden only so that it is final.
      return super.entrySet();
   }

   @Override
   public final Object get(Object key) {
      if (key == null || key instanceof String) {
         return super.get((String) key);
      }
      return null;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultVal) {
      if (key == null || key instanceof String) {
         // A key of another type returns the caller's default without consulting the map.
         return super.getOrDefault((String) key, defaultVal);
      }
      return defaultVal;
   }

   @Override
   public final Set<String> keySet() {
      return super.keySet();
   }

   @Override
   public final Object remove(Object key) {
      // Non-String keys remove nothing and return null, as if no mapping existed.
      if (key == null || key instanceof String) {
         return super.remove((String) key);
      }
      return null;
   }

   @Override
   public final int size() {
      return super.size();
   }

   @Override
   public final Collection<Object> values() {
      return super.values();
   }


   @Override
   public final boolean remove(Object key, Object value) {
      // Removes only when the key is null or a String and the base map holds that key with the
      // given value; other key types return false.
      if (key == null || key instanceof String) {
         return super.remove((String) key, value);
      }
      return false;
   }

}
