/*
 * Stores a guide visited flag, a guide id and a data string in one preferences store that every
 * instance shares and that the first construction opens. Setters only stage changes in a lazily
 * created editor and return this for chaining. flush persists the staged changes, and finalize
 * also applies a pending editor. Getters read the store directly, so they do not see staged values
 * until those are flushed.
 */
package app.sandbox.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import app.core.holder.AppLog2;

public class GuideCache {
    /**
     * Static and opened once; later constructions only call sync on it when it is a
     * MultiProcessPreferences.
     */
    public static SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public GuideCache(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = MultiProcessPreferences.open(context, "mg_cfg");
        } else if (sharedPrefs instanceof MultiProcessPreferences) {
            try {
                ((MultiProcessPreferences) sharedPrefs).sync();
            } catch (IOException e) {
                // A failed sync is only logged, and the instance keeps using the store as it is.
                AppLog2.e("_MG_Cache", "sync multi-process data failed");
            }
        }
    }

    @SuppressLint("CommitPrefEdits")
    public GuideCache setVisited(boolean visited) {
        SharedPreferences.Editor editor = getEditor();
        if (null == editor) {
            return this;
        }
        editor.putBoolean("mg_guide_visited", visited);
        return this;
    }

    public String getGuideId() {
        if (sharedPrefs == null) {
            return "";
        }
        return sharedPrefs.getString("mg_guide_id", "");
    }

    @SuppressLint("CommitPrefEdits")
    public GuideCache setGuideId(String id) {
        SharedPreferences.Editor editor = getEditor();
        if (null == editor) {
            return this;
        }
        // A null id is stored as the empty string, so getGuideId cannot tell a cleared id from an
        // unset one.
        editor.putString("mg_guide_id", null == id ? "" : id);
        return this;
    }

    public String getData() {
        if (sharedPrefs == null) {
            return "";
        }

        return sharedPrefs.getString("mg_guide_data", "");
    }

    @SuppressLint("CommitPrefEdits")
    public GuideCache setData(String data) {
        SharedPreferences.Editor editor = getEditor();
        if (null == editor) {
            return this;
        }

        editor.putString("mg_guide_data", null == data ? "" : data);
        return this;
    }

    /**
     * Reuses one editor per instance so that several setters are batched into one apply; returns
     * null while no store is open.
     */
    public final SharedPreferences.Editor getEditor() {
        SharedPreferences sp = sharedPrefs;
        if (sp == null) {
            return null;
        }
        if (editor != null) {
            return editor;
        }
        return editor = sp.edit();
    }

    public void flush() {
        SharedPreferences.Editor editor = getEditor();
        if (null == editor) {
            return;
        }
        editor.apply();
        // Clearing the field makes the next setter start a fresh editor and keeps finalize from
        // applying the same edits again.
        this.editor = null;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (editor != null) {
            flush();
        }
    }

    public boolean isVisited() {
        if (sharedPrefs == null) {
            return false;
        } else {
            return sharedPrefs.getBoolean("mg_guide_visited", false);
        }
    }
}
