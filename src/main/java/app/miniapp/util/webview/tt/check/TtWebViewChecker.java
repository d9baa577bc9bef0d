package app.miniapp.util.webview.tt.check;

/** Whether the mini-app's pages run on the vendor's own WebView kernel rather than the system WebView. */
public final class TtWebViewChecker {
    public static boolean isTtWebView() {
        try {
            Class.forName("com.bytedance.lynx.webview.TTWebSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
