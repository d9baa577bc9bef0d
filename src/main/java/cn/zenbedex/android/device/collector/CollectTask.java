package cn.zenbedex.android.device.collector;

import android.content.Context;

/**
 * Saves the serialized store, then sends it, each time run is called.
 */
public class CollectTask implements Runnable {
    public final DataStore dataStore;
    public final Context context;

    public CollectTask(DataStore dataStore, Context context) {
        this.dataStore = dataStore;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // If save throws, send is skipped and nothing is reported, because both calls share
            // one try.
            DataStore.save(context, DataStore.toJson(dataStore));
            DataStore.send(context, DataStore.toJson(dataStore));
        } catch (Exception e) {
            // fail silently
        }
    }
}
