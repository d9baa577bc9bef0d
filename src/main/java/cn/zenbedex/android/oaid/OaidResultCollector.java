/*
 * Gathers identifier results from several services and picks one to report as JSON. Items marked
 * primary go to the front of the list and set a flag that stays on. getResult then takes the first
 * item whose oaid is set if any primary was added, or whose vaid is set otherwise.
 */
package cn.zenbedex.android.oaid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OaidResultCollector {
    private List configs = new ArrayList();
    private boolean primaryFound = false;

    public void add(OaidResult configItem) {
        if (configItem == null || configItem.isDone()) {
            return;
        }

        //当是Primary Service时，配置加入头位置
        if (configItem.isPrimary()) {
            // Inserting at index 0 puts primaries newest first: adding primary A, then primary B,
            // gives [B, A, …].
            configs.add(0, configItem);
        } else {
            configs.add(configItem);
        }

        // The flag only turns on, never off. Once a primary is added, getResult checks oaid on
        // every item, non-primary ones included.
        primaryFound |= configItem.isPrimary();
    }

    public boolean hasPrimary() {
        return primaryFound;
    }

    public JSONObject getResult() {
        // Null means nothing was added. The empty JSONObject below means items exist but none has
        // the field that was looked for.
        if (configs.isEmpty()) {
            return null;
        }

        OaidResult targetConfig = null;
        for (OaidResult configObj : (List<OaidResult>) configs) {
            if (configObj == null) {
                continue;
            }

            boolean primary = hasPrimary();
            if (primary && configObj.oaid != null ||
                    !primary && configObj.vaid != null) {
                targetConfig = configObj;
                break;
            }
        }

        if (targetConfig != null) {
            return targetConfig.toJson();
        } else {
            return new JSONObject();
        }
    }
}
