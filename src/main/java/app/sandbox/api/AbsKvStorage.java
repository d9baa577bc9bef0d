/*
 * Keeps an app's string key-value pairs in SharedPreferences named by a shared prefix, the storage
 * name and, once app info exists, the app id. Each key has a companion "__type__" key holding its
 * type; setValue and remove handle the pair together, while getKeys and getTotalSize skip
 * companions. setValue enforces per-item and total byte limits, and null keys met while listing
 * are reported and logged.
 */
package app.sandbox.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.ku0;

import java.util.Set;

import org.json.JSONArray;

import app.core.host.AppHolder;
import app.core.host.AppInfoManager;
import app.core.host.AppLog2;
import app.core.host.report.EventReporter;
import app.core.util.prefs.SharedPreferencesUtil;

public abstract class AbsKvStorage {
   /**
    * Largest byte count one value may have; setValue compares against it first.
    */
   public final long itemLimit;
   public final String name;
   /**
    * Ceiling on the summed byte counts of all stored values, type entries excluded.
    */
   public final long totalLimit;

   public AbsKvStorage(String name, long totalLimit, long itemLimit) {
      this.name = name;
      this.totalLimit = totalLimit;
      this.itemLimit = itemLimit;
   }

   public boolean clear() {
      // Also drops every type entry; commit writes synchronously and returns false if the write
      // failed.
      return this.getSharedPreferences().edit().clear().commit();
   }

   public JSONArray getKeys() {
      Set<String> keySet = this.getSharedPreferences().getAll().keySet();
      JSONArray keys = new JSONArray();
      if (keySet != null) {
         for (String key : keySet) {
            if (key == null) {
               this.reportNullKey();
            } else if (!key.endsWith("__type__")) {
               // keys ending in "__type__" hold the type of another entry
               keys.put(key);
            }
         }
      }

      return keys;
   }

   public long getTotalSize() {
      Set<String> keySet = this.getSharedPreferences().getAll().keySet();
      String[] keys = new String[keySet.size()];
      keySet.toArray(keys);
      long totalSize = 0L;
      // Type keys are skipped; values count in default-charset bytes, as setValue compares them.
      for (int i = 0; i < keySet.size(); i++) {
         String key = keys[i];
         if (key == null) {
            this.reportNullKey();
         } else if (!key.endsWith("__type__")) {
            String value = this.getSharedPreferences().getString(key, null);
            if (value != null) {
               totalSize += (long) value.getBytes().length;
            }
         }
      }

      return totalSize;
   }

   public String getType(String key) {
      // Returns null when the key has no type entry, as for a key never stored through setValue.
      return this.getSharedPreferences().getString(key + "__type__", null);
   }

   public String getValue(String key) {
      return this.getSharedPreferences().getString(key, null);
   }

   public boolean remove(String key) {
      // Deletes the value and its type entry in one commit, so neither is left behind alone.
      return this.getSharedPreferences().edit().remove(key).remove(key + "__type__").commit();
   }

   /**
    * itemLimit is checked before totalLimit. Both compare the new value's default-charset byte
    * count, added to the stored total. The total still holds this key's old value.
    * For example, limit 10, stored 8, new 3: 11 > 10 gives TOTAL_LIMIT.
    */
   public ku0 setValue(String key, String value, String valueType) {
      SharedPreferences preferences = this.getSharedPreferences();
      long size = (long) value.getBytes().length;
      if (size > this.itemLimit) {
         return ku0.ITEM_LIMIT;
      } else {
         // Both keys go into one edit; FAIL is returned only when that commit reports a failed
         // write.
         return size + this.getTotalSize() > this.totalLimit ? ku0.TOTAL_LIMIT : (preferences.edit().putString(key, value).putString(key + "__type__", valueType).commit() ? ku0.OK : ku0.FAIL);
      }
   }

   public final SharedPreferences getSharedPreferences() {
      // The name is rebuilt on every call, so once app info is loaded later calls switch to the
      // per-app file.
      Context context = AppHolder.getInst().getApplicationContext();
      String prefsName;
      if (AppInfoManager.getInst().getAppInfo() == null) {
         prefsName = this.getPrefsName();
      } else {
         prefsName = this.getPrefsName() + AppInfoManager.getInst().getAppInfo().appId;
      }

      return SharedPreferencesUtil.getSharedPreferences(context, prefsName);
   }

   public long getItemLimit() {
      return this.itemLimit;
   }

   public long getTotalLimit() {
      return this.totalLimit;
   }

   public String getPrefsName() {
      // Not final, so subclasses may change the base name; getSharedPreferences appends the app id
      // to whatever this returns.
      return StorageNameProvider.getInstance().getPrefix() + this.name;
   }

   public final void reportNullKey() {
      // The event report runs later on the main handler, while the error log is written right away
      // on the calling thread.
      HandlerProvider.getMainHandler().post(new Runnable() {
         @Override
         public void run() {
            EventReporter.report("mp_storage_get_a_null_key", "Get a null key.", "");
         }
      });
      AppLog2.logError("AbsKVStorage", "Key is null", new Exception("Null Key"));
   }
}
