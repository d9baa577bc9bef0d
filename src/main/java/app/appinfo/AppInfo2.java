/*
 * Mutable holder for one mini-app's entity, loader error code, name, path, package name, version,
 * type and description.
 */
package app.appinfo;

import com.bytedance.bdp.ErrorCode;
import com.tt.miniapphost.entity.AppInfoEntity;

public class AppInfo2 {
    public AppInfoEntity appInfo;

    public ErrorCode loader;

    public String name;

    public String path;

    public String packageName;

    public String version;

    /**
     * Defaults to -1 until a caller assigns a type.
     */
    public int type = -1;

    /**
     * Starts as an empty string rather than null.
     */
    public String description = "";

}
