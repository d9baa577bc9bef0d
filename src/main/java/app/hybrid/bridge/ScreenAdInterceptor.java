package app.hybrid.bridge;

/**
 * 屏幕广告拦截
 * 用于决策是否拦截屏幕广告
 */
public abstract class ScreenAdInterceptor {
    /**
     * 是否需要拦截
     *
     * @return boolean 是否拦截屏幕广告，默认不拦截
     */
    public boolean onInterceptScreenAd() {
        // Default never intercepts screen ads; subclasses override to return true.
        return false;
    }
}
