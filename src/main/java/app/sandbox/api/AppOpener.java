package app.sandbox.api;

import com.bytedance.bdp.PropertyMap;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;

import java.util.List;
import java.util.Map;

/**
 * Opens the schemas of one kind of app (e.g. cards) in the versions it names, and preloads a list of them.
 */
public abstract class AppOpener {
    public abstract String[] getVersions();

    /** The opened app's handle; its sink hears how opening went. */
    public abstract BaseViewHolder openSchema(String schema, PropertyMap extras, EventSink sink);

    public abstract void preload(List<PreloadAppEntity> appList, Map<String, String> extra, MiniAppPreloadListCheckListener listener);
}
