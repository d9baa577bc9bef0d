/*
 * Plain data holder for a container's app id, name, tags, icon URL and title; all fields start
 * null.
 */
package app.appinfo;

import java.util.List;

public class ContainerConfig {

    public String appId;

    public String appName;

    public List<String> tags;

    public String iconUrl;

    public String title;

    public ContainerConfig() {

    }

}
