/*
 * Callbacks for a map from integer ids to names, fired when it is replaced or added to.
 */
package app.sandbox.api;

import java.util.LinkedHashMap;

public interface IdNameMapListener {
    void onIdNameMapChanged(LinkedHashMap<Integer, String> idNameMap);

    void onIdNameMapAdded(LinkedHashMap<Integer, String> addMap);
}
