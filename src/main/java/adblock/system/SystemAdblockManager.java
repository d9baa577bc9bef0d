/*
 * Runs a native ad-blocking engine inside a WebView host and uses it to block sub-frame requests.
 * The engine starts only when a remote config key and the host's remote setting both allow it, and
 * only in the main process. Startup runs in a fixed order: the first setAdblockEnable call
 * triggers initOnce, which loads the shared library, creates the engine, then runs any rule parse
 * queued before the engine existed. Enable callbacks and rule parses that arrive before the engine
 * exists are parked in atomic slots. Each parked task runs at most once, either when loading
 * finishes or, for enable callbacks, after a five-minute timeout.
 */
package adblock.system;

import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.internal.EventType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.sdk.core.component.host.HostContext;
import app.sdk.core.component.host.RemoteConfig;
import app.sdk.core.component.host.AdblockStats;
import app.sdk.core.component.util.ProcessChecker;
import app.sdk.core.component.util.ContainerConfig;
import app.sdk.core.component.library.LibraryLocator;

/**
 * 系统 adblock 引擎的整个生命周期
 * 启动引擎
 * 请求拦截
 */
public class SystemAdblockManager {
    /**
     * Every blocked request gets this same response object, whose body is zero bytes, so the page
     * receives an empty text resource instead of the real one.
     */
    public static WebResourceResponse getEmptyResponse() {
        return BlockedResponseHolder.getBlockedResponse();
    }

    public static class BlockedResponseHolder {
        public static WebResourceResponse blockedResponse = new WebResourceResponse(
                "text/plain", "UTF-8", new ByteArrayInputStream(new byte[0])
        );

        public static WebResourceResponse getBlockedResponse() {
            return blockedResponse;
        }
    }

    public final String libraryName = "libadblock_component.so";

    public final String loadResultStatsKey = "scc_load_sys_adblock_engine_result";

    public volatile DownloadState downloadState = DownloadState.NOT_DOWNLOAD;

    public static class SingletonHolder {
        public static final SystemAdblockManager INSTANCE = new SystemAdblockManager();

        public static SystemAdblockManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static SystemAdblockManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * The switch is read once, with true as the default when the config key is absent.
     * adblockSwitch keeps that value for the lifetime of the singleton, while initEngineIfAllowed
     * reads the config again at init time.
     */
    public SystemAdblockManager() {
        boolean enable = isSwitchEnabled(true);
        adblockSwitch.set(enable);
        AdblockStats.put("scc_adblock_switch", enable);
    }

    //是否初始化过
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Object initLock = new Object();

    /**
     * compareAndSet lets only the first caller start initialization. If that attempt stops early
     * because the switch is off or this is not the main process, initOnce never retries it.
     */
    public final void initOnce() {
        if (initialized.compareAndSet(false, true)) {
            ContainerConfig.debug("initWhenFirstEnable");
            initEngineIfAllowed();
        }
    }

    public boolean isSwitchEnabled(boolean defValue) {
        return RemoteConfig.get()
                .getBoolean("sdk_enable_scc_system_adblock", defValue)
                && HostContext.get()
                .getRemoteSettings().isAdblockEnabled();
    }

    public final AtomicBoolean started = new AtomicBoolean(false);

    public final void initEngineIfAllowed() {
        // The lock keeps library loading, engine creation and the pending-parse flush from
        // interleaving between concurrent callers.
        synchronized (initLock) {
            if (!isSwitchEnabled(true)) {
                ContainerConfig.debug("adblock engine switch is false. Not init");
                AdblockStats.put("scc_load_sys_adblock_engine_result",
                        "disable");
                return;
            }
            if (!ProcessChecker.isMainProcess(HostContext.get().getContext())) {
                ContainerConfig.debug("adblock engine only init in main process.");
                AdblockStats.put("scc_load_sys_adblock_engine_result",
                        "notMainProcess");
                return;
            }
            //加载so库
            if (tryLoadLibrary()) {
                //创建 engine 对象
                createEngine();
                //执行等待中的解析规则任务
                flushPendingParse();
            }
        }
    }

    public volatile AdblockEngineImpl engine;

    public final AtomicBoolean adblockEnabled = new AtomicBoolean(false);

    public final AtomicBoolean adblockSwitch = new AtomicBoolean(false);


    /**
     * All three must hold: enabled by the host through setAdblockEnable, allowed by the switch
     * captured at construction, and an engine already created.
     */
    public boolean isAdblockActive() {
        return adblockEnabled.get() && adblockSwitch.get() && engine != null;
    }

    public boolean loadLibrary(String sharedLibraryPath) {
        boolean success;
        // Catching Throwable turns linker and security errors from System.load into a false result
        // instead of a crash.
        try {
            System.load(sharedLibraryPath);
            success = true;
        } catch (Throwable e) {
            ContainerConfig.error("Load system adblock engine error: " + e);
            success = false;
        }
        return success;
    }

    public final void createEngine() {
        ContainerConfig.debug("ensureCreateLoadEngine create adblock engine");
        engine = AdblockEngineImpl.create();
    }

    public volatile LoadState loadState = LoadState.NOT_LOAD;

    /**
     * 在需要时尝试加载 adblock 引擎库
     *
     * @return <code>true</code> only if this call loaded the library successfully
     */
    public final boolean tryLoadLibrary() {
        ContainerConfig.debug("tryLoadAdblockLibrary");
        // Returning false once the library is loaded stops initEngineIfAllowed from creating a
        // second engine.
        if (loadState == LoadState.LOAD_SUCCESS) {
            return false;
        }
        // Written before the attempt, so this value stays recorded if the library path turns out
        // to be missing.
        AdblockStats.put("scc_load_sys_adblock_engine_result",
                "notLoad");
        loadState = LoadState.HAVE_TRY_LOAD;
        LibraryLocator.LibraryInfo sharedLibraryInfo = LibraryLocator.of("AdblockEngine").locate();
        String sharedLibraryPath = sharedLibraryInfo.getPath();
        String sharedLibraryVersion = sharedLibraryInfo.getVersion();
        // An empty path means no library was found. loadState stays HAVE_TRY_LOAD, no load event
        // is recorded, and a parked enable callback waits for its timeout.
        if (sharedLibraryPath.isEmpty()) {
            ContainerConfig.debug("adblock engine library library not exist.");
            return false; // 不算加载失败
        }
        // For example, a located directory "/data/lib" gives "/data/lib/libadblock_component.so".
        boolean success = loadLibrary(sharedLibraryPath + File.separator + "libadblock_component.so");
        if (success) {
            loadState = LoadState.LOAD_SUCCESS;
            AdblockStats.put("scc_load_sys_adblock_engine_result",
                    "loadSuccess");
            ContainerConfig.debug("adblock engine library load success.");

        } else {
            loadState = LoadState.LOAD_FAIL;
            AdblockStats.put("scc_load_sys_adblock_engine_result",
                    "loadFail");
            ContainerConfig.debug("adblock engine library load fail.");
        }
        AdblockStats.record(EventType.ADBLOCK_ENGINE_LOAD_RESULT, success);
        // 当加载完成后执行回调
        runEnableCallback(success);
        AdblockStats.put("scc_load_sys_adblock_engine_version",
                sharedLibraryVersion);
        return success;
    }

    public enum LoadState {
        NOT_LOAD,
        HAVE_TRY_LOAD,
        LOAD_SUCCESS,  // loadLibrary 调用后引擎加载成功的状态
        LOAD_FAIL,     // loadLibrary 调用后引擎加载失败的状态
    }


    /**
     * 当请求需要拦截时，返回的是一个空响应
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(String urlString, WebResourceRequest request, WebResourceResponse response) {
        // A null response stays null, so the WebView loads the resource itself.
        if (response == null) {
            return response;
        }
        Map<String, String> responseHeaders = response.getResponseHeaders();
        // Only responses tagged with the ttweb_adblock header are checked. Any other response is
        // passed through unchanged.
        if (responseHeaders == null || !responseHeaders.containsKey("ttweb_adblock")) {
            return response;
        }
        Uri url = request.getUrl();
        String urlStr = urlString;
        // The caller's URL string takes precedence, and the request Uri is used only when it is
        // null.
        if (urlStr == null) {
            urlStr = url.toString();
        }

        boolean isMainFrame = request.isForMainFrame();
        // Main-frame navigations are never blocked, only sub-resources and sub-frames.
        if (!isMainFrame && shouldBlockUrl(url, urlStr)) {
            HostContext.get().getStatistics().count("intercept");
            // The event value joins "*", the Uri and the string with ":::" separators.
            AdblockStats.record(EventType.ADBLOCK_BLOCK_URL, "*:::" + url.toString() + ":::" + urlStr);
            return getEmptyResponse();
        }
        String adblockHeader = responseHeaders.get("ttweb_adblock");
        // After a not-blocked decision, a header value of "hasData" keeps the tagged response. Any
        // other value returns null, which lets the WebView load the request normally.
        boolean hasData = adblockHeader != null && adblockHeader.equals("hasData");
        if (hasData) {
            return response;
        }
        return null;
    }

    public boolean parseRulesOrQueue(String[] rules, String[] exceptRules, ValueCallback<Boolean> callback) {
        // When the switch is off, the callback still fires, with false, so callers are never left
        // waiting.
        if (!adblockSwitch.get()) {
            if (callback != null) {
                callback.onReceiveValue(false);
            }
            return false;
        }
        if (engine != null) {
            boolean res = parseRules(rules, exceptRules);
            if (callback != null) {
                callback.onReceiveValue(res);
            }
            return res;
        }
        // Only one parse can wait. A later call replaces an earlier pending one, and the earlier
        // callback is never invoked.
        PendingParse pendingParse = new PendingParse(rules, exceptRules, callback);
        this.pendingParse.set(pendingParse);
        // Re-checking covers an engine created between the first check and storing the pending
        // task, so the task does not sit unused.
        if (engine != null) {
            flushPendingParse();
        }
        // A queued parse returns false here. The callback receives the real result once the flush
        // runs.
        return false;
    }

    /**
     * 解析规则
     */
    public final boolean parseRules(String[] rules, String[] exceptRules) {
        // With no engine this returns false and leaves parseState unchanged.
        boolean parseSuccess = false;
        if (engine != null) {
            parseSuccess = engine.parseRules(rules, exceptRules);
            if (parseSuccess) {
                parseState = ParseState.PARSE_SUCCESS;
            } else {
                parseState = ParseState.PARSE_FAIL;
            }
        }
        return parseSuccess;
    }

    public enum DownloadState {
        NOT_DOWNLOAD,
        DOWNLOAD_START,
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAIL,
    }

    public volatile ParseState parseState = ParseState.NOT_PARSE;

    public enum ParseState {
        NOT_PARSE,
        PARSE_SUCCESS,
        PARSE_FAIL;
    }


    public class PendingParse {
        public String[] rules;
        public String[] exceptRules;
        public ValueCallback<Boolean> callback;

        public PendingParse(String[] rules, String[] exceptRules, ValueCallback<Boolean> callback) {
            this.rules = rules;
            this.exceptRules = exceptRules;
            this.callback = callback;
        }
    }


    public final AtomicReference<PendingParse> pendingParse = new AtomicReference<>(null);

    public final void flushPendingParse() {
        // getAndSet removes the task before running it, so each task runs at most once. A task
        // with null rules or exceptRules, or one taken while the engine is null, is dropped
        // without calling its callback.
        PendingParse pending = pendingParse.getAndSet(null);
        if (pending != null && pending.rules != null && pending.exceptRules != null && engine != null) {
            boolean res = parseRules(pending.rules, pending.exceptRules); // 执行解析规则
            if (pending.callback != null) {
                pending.callback.onReceiveValue(res);
            }
        }
    }


    public final AtomicReference<ValueCallback<Boolean>> enableCallback = new AtomicReference<>(null);

    public void setAdblockEnable(boolean enable, ValueCallback<Boolean> callback) {
        // The flag is set before initOnce so that isAdblockActive reflects the new value as soon
        // as the engine exists.
        adblockEnabled.set(enable); // 设置引擎激活状态
        initOnce();
        AdblockStats.put("scc_adblock_enable", enable);
        if (callback != null) {
            // With an engine present the answer is immediate. Otherwise the callback is parked
            // until the library load finishes or the timeout fires.
            if (engine != null) {
                callback.onReceiveValue(isAdblockActive());
            } else {
                enableCallback.set(callback);
                HostContext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay of 5 * 60 * 1000 = 300000 ms is five minutes. If loading
                        // already consumed the callback, this run finds the slot empty and does
                        // nothing.
                        runEnableCallback(isAdblockActive());  //有一个超时的回调
                    }
                }, 5 * 60 * 1000L);
            }
        }
    }

    //每个ValueCallback只执行一次
    public final void runEnableCallback(boolean enable) {
        ContainerConfig.debug("runSetAdblockEnableCallBack call");
        // Taking the callback atomically means only one of the load path and the timeout path ever
        // invokes it.
        ValueCallback<Boolean> callback = enableCallback.getAndSet(null);
        if (callback != null) {
            callback.onReceiveValue(enable);
        }
    }

    public final boolean shouldBlockUrl(Uri requestUri, String urlStr) {
        // When adblock is inactive the engine is never consulted and nothing is blocked.
        if (isAdblockActive()) {
            long startTime = System.currentTimeMillis();
            boolean shouldBlock = engine.shouldBlock(requestUri, urlStr);
            // The stats value is the engine's matching time in wall-clock milliseconds.
            AdblockStats.record(EventType.ADBLOCK_BLOCK_DURATION, System.currentTimeMillis() - startTime);
            return shouldBlock;
        }
        return false;
    }


}
