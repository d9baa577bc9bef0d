/*
 * Implements TabManager by forwarding each call to the inherited value field, cast to TabManager,
 * but only after ensureLoaded() returns true. When it returns false, the void methods do nothing
 * and every getter returns null, so callers must cope with null tabs, tab bars and lists.
 */
package app.sandbox.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.launch.ui.tabs.model.Tab;

public class DelegatingWrapper extends LazyValue implements TabManager {
    @Override
    public Object compute() {
        return new TabManagerImpl();
    }

    @Override
    public void remove(int index) {
        if (ensureLoaded()) {
            ((TabManager) this.value).remove(index);
        }
    }

    @Override
    public void setVisible(int index, boolean visible) {
        if (ensureLoaded()) {
            ((TabManager) this.value).setVisible(index, visible);
        }
    }

    @Override
    public void applyConfig(JSONObject config) throws JSONException {
        if (ensureLoaded()) {
            ((TabManager) this.value).applyConfig(config);
        }
    }

    @Override
    public Tab getTab(int index) {
        if (ensureLoaded()) {
            // The cast throws ClassCastException if value holds anything that is not a TabManager.
            return ((TabManager) this.value).getTab(index);
        }
        return null;
    }

    @Override
    public Tab getTabByName(String name) {
        if (ensureLoaded()) {
            return ((TabManager) this.value).getTabByName(name);
        }
        return null;
    }

    @Override
    public TabBar getTabBar() {
        if (ensureLoaded()) {
            return ((TabManager) this.value).getTabBar();
        }
        return null;
    }

    @Override
    public void clear() {
        if (ensureLoaded()) {
            ((TabManager) this.value).clear();
        }
    }

    @Override
    public List<Tab> getTabs() {
        if (ensureLoaded()) {
            return ((TabManager) this.value).getTabs();
        }
        // Gives null rather than an empty list when nothing is loaded.
        return null;
    }

    @Override
    public void updateTabConfig(JSONObject config, int index, boolean enabled) throws JSONException {
        if (ensureLoaded()) {
            ((TabManager) this.value).updateTabConfig(config, index, enabled);
        }
    }
}
