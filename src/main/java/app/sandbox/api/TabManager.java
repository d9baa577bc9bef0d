/*
 * Contract for managing the tabs of a tab bar, addressed by index or name, covering config
 * updates, visibility, removal and clearing.
 */
package app.sandbox.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface TabManager {

    app.launch.ui.tab.model.Tab getTab(int index);

    /**
     * replace selects whether config replaces or updates the tab's current settings.
     */
    void updateTabConfig(JSONObject config, int index, boolean replace) throws JSONException;

    app.launch.ui.tab.model.Tab getTabByName(String name);

    void setVisible(int index, boolean visible);

    void applyConfig(JSONObject config) throws JSONException;

    void clear();

    void remove(int index);

    List<app.launch.ui.tab.model.Tab> getTabs();

    TabBar getTabBar();
}
