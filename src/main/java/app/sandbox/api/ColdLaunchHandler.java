/*
 * Holds the cold-launch option for an app context and hands out copies of it. setLaunchOption
 * stores an option only when none is stored yet, so the first call wins and later calls change
 * nothing. Given null, it derives the option from the app info's schema entity, or builds one with
 * null fields when there is no entity, and then calls the onLaunchOption hook. Both accessors are
 * synchronized on the same instance, so a read never interleaves with the one-time set.
 */
package app.sandbox.api;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.sandbox.api.core.context.AppLogger;
import app.sandbox.api.core.context.ContextApiBase;
import kotlin.jvm.internal.Intrinsics;

public class ColdLaunchHandler extends ContextApiBase<ApiContext> {

    /**
     * Null until setLaunchOption runs; this class never replaces it once set.
     */
    public ColdLaunchOption launchOption;

    public ColdLaunchHandler(@NotNull ApiContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Returns a new ColdLaunchOption carrying the stored fields, so reassigning fields on the
     * result leaves the stored option untouched; with nothing stored it logs a warning and returns
     * an option with null fields instead of null.
     */
    @NotNull
    public synchronized ColdLaunchOption getLaunchOption() {
        ColdLaunchOption coldLaunchOption = this.launchOption;
        if (coldLaunchOption == null) {
            AppLogger.INSTANCE.warn("launch option is null");
            return new ColdLaunchOption(null, null, null, null, null, null, null, false, 255);
        }
        String str = coldLaunchOption.path;
        String str2 = coldLaunchOption.query;
        String str3 = coldLaunchOption.scene;
        String str4 = coldLaunchOption.subScene;
        String str5 = coldLaunchOption.appId;
        String str6 = coldLaunchOption.groupId;
        return new ColdLaunchOption(str, str2, str3, str4, str5, str6, coldLaunchOption.extra, coldLaunchOption.flag);
    }


    /**
     * Hook for subclasses; setLaunchOption calls it only after deriving or defaulting an option,
     * never when one is passed in.
     */
    public void onLaunchOption(@NotNull ColdLaunchOption coldLaunchOption) {
        Intrinsics.checkNotNullParameter(coldLaunchOption, "coldLaunchOption");
    }

    public synchronized void setLaunchOption(@Nullable ColdLaunchOption coldLaunchOption) {
        if (this.launchOption != null) {
            return;
        }
        // A caller-supplied option is stored as is, and the hook is not called.
        if (coldLaunchOption != null) {
            this.launchOption = coldLaunchOption;
        } else {
            MicroSchemaEntity schemaEntity = getContext().getAppInfo().getSchemaEntity();
            if (schemaEntity != null) {
                Intrinsics.checkNotNullParameter(schemaEntity, "schemaEntity");
                String path = schemaEntity.oOO0OoQ0O();
                // Missing values get defaults: path "", scene "0", sub_scene "", group_id "". A
                // map whose sub_scene is 7 yields "7" through toString.
                if (path == null) {
                    path = "";
                }
                LaunchSchemaParser launchSchemaParser = LaunchSchemaParser.AnalyticsHelper;
                String parseQuery = launchSchemaParser.parseQuery(schemaEntity);
                Intrinsics.checkNotNullParameter(schemaEntity, "schemaEntity");
                String scene = schemaEntity.OoQO();
                if (scene == null) {
                    scene = "0";
                }
                Intrinsics.checkNotNullParameter(schemaEntity, "schemaEntity");
                Map<String, Object> microSchemaMap = schemaEntity.ooOO000oQoOQO();
                String str = null;
                if (microSchemaMap != null) {
                    Object obj = microSchemaMap.get("sub_scene");
                    if (obj != null) {
                        str = obj.toString();
                    }
                }
                if (str == null) {
                    str = "";
                }
                JSONObject parseExtra = launchSchemaParser.parseExtra(schemaEntity);
                Intrinsics.checkNotNullParameter(schemaEntity, "schemaEntity");
                String str2 = "";
                Map<String, Object> groupParams = schemaEntity.oo0QOOo00Q();
                if (groupParams != null) {
                    Object obj2 = groupParams.get("group_id");
                    // group_id is kept only when it is a String; a null or non-String value leaves
                    // str2 as "", so an Integer 42 gives "".
                    if ((obj2 == null ? true : obj2 instanceof String) && (str2 = (String) obj2) == null) {
                        str2 = "";
                    }
                }
                // appId stays null in a derived option.
                this.launchOption = new ColdLaunchOption(path, parseQuery, scene, str, null, str2, parseExtra, false, 144);
            }
            // Also reached when the app info has no schema entity; the fallback gives the hook
            // below a non-null value.
            if (this.launchOption == null) {
                this.launchOption = new ColdLaunchOption(null, null, null, null, null, null, null, false, 255);
            }
            ColdLaunchOption coldLaunchOption2 = this.launchOption;
            if (coldLaunchOption2 != null) {
                onLaunchOption(coldLaunchOption2);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }
}
