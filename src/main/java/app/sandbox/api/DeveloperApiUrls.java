/*
 * Builds developer-service endpoint URLs by appending fixed paths to a shared baseUrl held by a
 * lazily created process-wide instance.
 */
package app.sandbox.api;

public class DeveloperApiUrls {
    public static volatile DeveloperApiUrls instance;
    public String baseUrl = "https://developer.miniapp.example";

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from creating two.
     */
    public static DeveloperApiUrls getInstance() {
        if (instance == null) {
            synchronized (DeveloperApiUrls.class) {
                if (instance == null) {
                    instance = new DeveloperApiUrls();
                }
            }
        }
        return instance;
    }

    /**
     * 获取桌面小程序请求地址
     *
     * @return /api/apps/desktop_app/get_desktop_app
     */
    public String getDesktopAppUrl() {
        // Joined at call time, so a changed baseUrl shows up in every later URL.
        return baseUrl + "/api/apps/desktop_app/get_desktop_app";
    }

    /**
     * 获取历史记录地址
     *
     * @return /api/apps/history
     */
    public String getHistoryUrl() {
        return baseUrl + "/api/apps/history";
    }

    /**
     * 保存授权要求地址
     *
     * @return /api/apps/authorization/set
     */
    public String getAuthorizationSetUrl() {
        return baseUrl + "/api/apps/authorization/set";
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
