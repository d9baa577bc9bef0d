/*
 * Two-way message bridge between a WebView page and native code, carried over URLs that begin with
 * SCHEME. Incoming URLs arrive through onTitleChanged, which queues them on handler as
 * MSG_HANDLE_URI for onMessage, or directly through onOpenLink and onLoadUrl. A dispatch_message
 * URL makes native run the page's _fetchQueue script, and the page answers with a
 * private/setresult URL whose Base64 payload handleMessageQueue turns into BridgeMessage objects
 * posted as MSG_PROCESS_BRIDGE. log_event_v3 URLs are forwarded as app log events to
 * AlveNixConfigManager. Outgoing callbacks and events are wrapped as JSON and handed to the page
 * by sendToPage through WebViewLoadUtil.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebJsBridge implements BrowserListener, BridgeEventListener,
        WeakHandler.MessageListener {
    public final static String DISPATCH_MESSAGE_HOST = "dispatch_message";
    private final static String KEY_CODE = "code";
    private final static String LOG_TAG = "WebJsBridge";
    /**
     * The message what value for a parsed Uri awaiting onMessage; reportLocalEventLog posts the
     * literal 10, which is this same value.
     */
    private final static int MSG_HANDLE_URI = 10;
    // 接收处理客户端的调用
    private final static int MSG_PROCESS_BRIDGE = 11;
    public final static String PRIVATE_HOST = "private";
    /**
     * Every inbound URL string is checked against this prefix. Its 12 characters, plus
     * PRIVATE_HOST and "/setresult/", make up the 30-character prefix that the setresult parsing
     * skips.
     */
    private final static String SCHEME = "bytedance://";
    /**
     * Hosts accepted by shouldOverrideUrl. domReady passes this filter but is dropped later,
     * because the handlers act only on log_event_v3, private and dispatch_message.
     */
    private static final List<String> ALLOWED_HOSTS = new ArrayList<>();

    static {
        ALLOWED_HOSTS.add(DISPATCH_MESSAGE_HOST);
        ALLOWED_HOSTS.add(PRIVATE_HOST);
        ALLOWED_HOSTS.add("domReady");
        ALLOWED_HOSTS.add("log_event_v3");
    }

    /**
     * Held weakly so the bridge does not keep the activity reachable.
     */
    public final WeakReference<Activity> activityRef;
    private boolean enabled;
    /**
     * Carries the messages posted by reportLocalEventLog and handleMessageQueue back to onMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    private WebView webView;

    private WebJsBridge(Activity activity, WebView webView) {
        this.webView = webView;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 处理jsbridge消息队列
     *
     * @param messagePayload serialize by base64 encoding
     */
    private void handleMessageQueue(final String messagePayload) {
        try {
            // An invalid Base64 payload throws IllegalArgumentException, which the catch below
            // handles. The decoded bytes become a String in the platform default charset.
            String msg = new String(Base64.decode(messagePayload, Base64.NO_WRAP));
            if (Logger2.isDebug()) {
                Logger2.logDebug(WebJsBridge.LOG_TAG, msg);
            }

            // The payload must be a JSON array of message objects; for example
            // [{"__msg_type":"t","func":"f"}] yields one BridgeMessage with a null callbackId.
            JSONArray msgArray = new JSONArray(msg);
            int size = msgArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject json = msgArray.getJSONObject(i);
                BridgeMessage m = new BridgeMessage();
                // getString throws when __msg_type is missing, which ends the loop in the catch
                // below. Messages already posted from earlier elements stay queued.
                m.msgType = json.getString("__msg_type");
                // The null fallback keeps a missing callback id as null rather than as an empty
                // string.
                m.callbackId = json.optString("__callback_id", null);
                m.func = json.optString("func");
                m.params = json.optJSONObject("params");
                m.jsSdkVersion = json.optInt("JSSDK");
                //  判空
                if ((!TextUtils.isEmpty(m.msgType)) && (!TextUtils.isEmpty(m.func))) {
                    Message msgToMain = handler.obtainMessage(MSG_PROCESS_BRIDGE);
                    msgToMain.obj = m;
                    handler.sendMessage(msgToMain);
                }
            }

        } catch (Exception e) {
            // The full payload is written to the log only in debug builds.
            if (Logger2.isDebug()) {
                Logger2.logWarn(WebJsBridge.LOG_TAG, "failed to parse jsbridge msg queue "
                        + messagePayload);
            } else {
                Logger2.logWarn(WebJsBridge.LOG_TAG, "failed to parse jsbridge msg queue");
            }
        }
    }


    /**
     * 解析bytedance://链接，交给handler处理
     */
    private void reportLocalEventLog(String url) {
        Logger2.logDebug(WebJsBridge.LOG_TAG, "reportLocalEvent: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            // Only URIs that pass shouldOverrideUrl are queued, and onMessage handles them later.
            // Parse errors are swallowed.
            if (shouldOverrideUrl(uri)) {
                Message message = this.handler.obtainMessage(10);
                message.obj = uri;
                this.handler.sendMessage(message);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean shouldOverrideUrl(Uri uri) {
        // Both a null uri and any exception give false.
        if (uri == null) {
            return false;
        }

        try {
            // The scheme comparison is exact and case-sensitive.
            if (!"bytedance".equals(uri.getScheme())) {
                return false;
            }

            if (ALLOWED_HOSTS.contains(uri.getHost())) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public final void onOpenLink(Uri uri) {
        try {
            String host = uri.getHost();
            // The event and params query values must both be non-empty, and params must decode to
            // a JSON object; otherwise the event is dropped silently.
            if ("log_event_v3".equals(host)) {
                try {
                    final String eventName = uri.getQueryParameter("event");
                    final String params = uri.getQueryParameter("params");
                    if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(params)) {
                        return;
                    }

                    String eventNameDecode = URLDecoder.decode(eventName, "UTF-8");
                    String paramsStr = URLDecoder.decode(params, "UTF-8");
                    JSONObject jsonParams = new JSONObject(paramsStr);
                    AlveNixConfigManager.getInstance().reportAppLogEvent(eventNameDecode, jsonParams);
                } catch (Exception e) {
                }

                return;
            }
            // Other allowed hosts, such as domReady, stop here.
            if (!PRIVATE_HOST.equals(host) && !DISPATCH_MESSAGE_HOST.equals(host)) {
                return;
            }

            String url = uri.toString();
            // The parsing below works on the raw string, so the SCHEME prefix is required again.
            if (url == null || !url.startsWith(SCHEME)) {
                return;
            }

            try {
                // dispatch_message的解析
                if (url.equals(SCHEME + DISPATCH_MESSAGE_HOST + "/")) {
                    if (webView == null) {
                        return;
                    }

                    WebViewLoadUtil.loadScript(webView, "javascript:ToutiaoJSBridge._fetchQueue()");
                    return;
                }

                // 解析分两步
                if (url.startsWith(SCHEME + PRIVATE_HOST + "/setresult/")) {
                    // The search starts after the 30-character prefix, so indexOf gives either -1
                    // or at least 30, and -1 (no '&') returns. For example, the prefix followed by
                    // "SCENE_FETCHQUEUE&xyz" gives scene SCENE_FETCHQUEUE and payload xyz.
                    int index = url.indexOf('&', 30);
                    if (index <= 0) {
                        return;
                    }

                    String scene = url.substring(30, index);
                    String encodeRespMsg = url.substring(index + 1);

                    // Other scene names and empty payloads are ignored, including an empty scene
                    // when '&' sits at position 30.
                    if (scene.equals("SCENE_FETCHQUEUE") && encodeRespMsg.length() > 0) {
                        handleMessageQueue(encodeRespMsg);
                    }
                    return;
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            Logger2.logWarn(LOG_TAG, "handleUri exception: " + e);
        }
    }

    @Override
    public final void onMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            // Repeats the onOpenLink handling for URIs queued by reportLocalEventLog; an obj that
            // is not a Uri is ignored.
            case MSG_HANDLE_URI:
                try {
                    Uri uri = msg.obj instanceof Uri ? (Uri) msg.obj : null;

                    if (uri != null) {
                        try {
                            String host = uri.getHost();
                            if ("log_event_v3".equals(host)) {
                                try {
                                    final String eventName = uri.getQueryParameter("event");
                                    final String params = uri.getQueryParameter("params");
                                    if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(params)) {
                                        return;
                                    }

                                    String eventNameDecode = URLDecoder.decode(eventName, "UTF-8");
                                    String paramsStr = URLDecoder.decode(params, "UTF-8");
                                    JSONObject jsonParams = new JSONObject(paramsStr);
                                    AlveNixConfigManager.getInstance().reportAppLogEvent(eventNameDecode, jsonParams);
                                } catch (Exception e) {
                                }

                                return;
                            }
                            if (!PRIVATE_HOST.equals(host) && !DISPATCH_MESSAGE_HOST.equals(host)) {
                                return;
                            }

                            String url = uri.toString();
                            if (url == null || !url.startsWith(SCHEME)) {
                                return;
                            }

                            try {
                                // dispatch_message的解析
                                if (url.equals(SCHEME + DISPATCH_MESSAGE_HOST + "/")) {
                                    if (webView == null) {
                                        return;
                                    }

                                    WebViewLoadUtil.loadScript(webView, "javascript:ToutiaoJSBridge._fetchQueue()");
                                    return;
                                }

                                // 解析分两步
                                if (url.startsWith(SCHEME + PRIVATE_HOST + "/setresult/")) {
                                    int index = url.indexOf('&', 30);
                                    if (index <= 0) {
                                        return;
                                    }

                                    String scene = url.substring(30, index);
                                    String encodeRespMsg = url.substring(index + 1);

                                    if (scene.equals("SCENE_FETCHQUEUE") && encodeRespMsg.length() > 0) {
                                        handleMessageQueue(encodeRespMsg);
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                            Logger2.logWarn(LOG_TAG, "handleUri exception: " + e);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case MSG_PROCESS_BRIDGE:
                // 处理jsbridge消息，异步处理
                try {
                    if (msg.obj instanceof BridgeMessage) {
                        BridgeMessage bridgeMessage = (BridgeMessage) msg.obj;
                        // isValidMessage rejects only null, and an obj that is not a BridgeMessage
                        // skips the check.
                        if (!isValidMessage(bridgeMessage)) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logWarn(LOG_TAG, "failed to process jsbridge msg "
                            + ((BridgeMessage) msg.obj).func);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void dispatchEvent(String event, JSONObject result) {
        // Empty or null event names are dropped. For example, event "e" with result {"a":1} sends
        // {"__msg_type":"event","__event_id":"e","__params":{"a":1}}, and a null result omits
        // __params.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        try {
            JSONObject message = new JSONObject();
            message.put("__msg_type", "event");
            message.put("__event_id", event);
            if (result != null) {
                message.put("__params", result);
            }

            sendToPage(message);
        } catch (Exception ignore) {

        }
    }

    @Override
    public final void onLoadUrl(String url) {
        if (url == null) {
            return;
        }

        // Uses the same string parsing as onOpenLink but without the host filter or log_event_v3
        // handling. Any SCHEME URL reaches the checks below, and those matching neither form fall
        // through.
        if (!url.startsWith(SCHEME)) {
            return;
        }

        try {
            // dispatch_message的解析
            if (url.equals(SCHEME + DISPATCH_MESSAGE_HOST + "/")) {
                if (webView == null) {
                    return;
                }

                WebViewLoadUtil.loadScript(webView, "javascript:ToutiaoJSBridge._fetchQueue()");
                return;
            }

            // 解析分两步
            if (url.startsWith(SCHEME + PRIVATE_HOST + "/setresult/")) {
                int index = url.indexOf('&', 30);
                if (index <= 0) {
                    return;
                }

                String scene = url.substring(30, index);
                String encodeRespMsg = url.substring(index + 1);

                if (scene.equals("SCENE_FETCHQUEUE") && encodeRespMsg.length() > 0) {
                    handleMessageQueue(encodeRespMsg);
                }
            }
        } catch (Exception e) {

        }
    }

    private static boolean isValidMessage(BridgeMessage msg) throws Exception {
        // Returns false only for null; any non-null message is accepted.
        if (msg == null) {
            return false;
        }

        new JSONObject();
        return true;

    }

    /**
     * 对h5回调
     *
     * @param callbackId
     * @param params     h5 window下挂载toutiaojsbridge，通过callbackId，回调结果给web页面
     */
    @Override
    public final void sendCallback(String callbackId, JSONObject params) {
        try {
            // For example, sendCallback("7", null) sends
            // {"__msg_type":"callback","__callback_id":"7"}; __params is added only for non-null
            // params.
            JSONObject callbackData = new JSONObject();
            callbackData.put("__msg_type", "callback");
            callbackData.put("__callback_id", callbackId);
            if (params != null) {
                callbackData.put("__params", params);
            }

            sendToPage(callbackData);
        } catch (Exception ignore) {

        }
    }

    /**
     * 发送消息给网页,通过webview直接发送
     *
     * @param msg 跟网页约定格式的json消息
     */
    private void sendToPage(JSONObject msg) {
        // Nothing is sent while webView is null. msg.toString() is spliced in as the call's
        // argument, so the whole message arrives as one JSON value, and the full script is logged
        // only in debug builds.
        if (webView != null) {
            final String jsCode = "javascript:ToutiaoJSBridge._handleMessageFromToutiao("
                    + msg.toString() + ")";
            WebViewLoadUtil.loadScript(webView, jsCode);
            if (Logger2.isDebug()) {
                Logger2.logVerbose("WebJsBridge", "js_msg " + jsCode);
            }
        }
    }

    /**
     * 拦截以bytedance://开头的js bridge消息
     */
    @Override
    public final void onTitleChanged(String message) {
        // Titles without the SCHEME prefix are ordinary page titles and are ignored; matching ones
        // are queued rather than handled inline.
        if (message == null || !message.startsWith(SCHEME)) {
            return;
        }

        reportLocalEventLog(message);
    }

    private void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    private static void noOp() {
    }

    @Override
    public final void onClose() {

    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onReload() {
    }

}
