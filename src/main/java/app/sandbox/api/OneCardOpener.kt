/*
 * Opens and preloads one-card templates from schema strings. openSchema turns the schema into a
 * RouteResult. Only a type-2 result that has a route starts a TemplateLoader load through a
 * TemplateFindListener; any other result reports an error to the sink. Both openSchema and preload
 * read an online flag and then call buildMetaResult, which reuses one MetaProvider kept in
 * metaCache. preload turns each entry's schema into a card id and prefetches the ids it finds.
 */
package app.sandbox.api

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import lynx.bridge.impl.DelegatingJsBridge
import lynx.bridge.impl.JsBridge
import app.log.Log2
import app.sandbox.api.BaseViewHolder as AppHandle
import com.bytedance.bdp.PropertyMap as OpenExtras
import com.bytedance.bdp.TemplateGlobals
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener
import java.io.File

class OneCardOpener() : AppOpener() {

    /**
     * Created on the first buildMetaResult call and reused after that, so openSchema and preload
     * share one provider.
     */
    @JvmField
    var metaCache: MetaProvider? = null

    override fun getVersions() = arrayOf("11")

    override fun openSchema(
        schema: String?, extras: OpenExtras?, sink: EventSink?
    ): AppHandle? {
        Log2.debug("OneCardApp", "open: $schema")

        val appSvc = BdpManager.getInst().get(AppContextService::class.java)
        val context = appSvc.getApplication().applicationContext

        if (schema == null) {
            ErrorReporter.report(
                context, "oc_open_error", 1, null
            )
            return null
        }

        val holder = OneCardViewHolder()
        // A null extras or a missing "key_extras" bundle gives null here, so the default is true;
        // a failed cast throws a RuntimeException and also gives true, while a bundle without the
        // key gives false.
        val isOnline = try {
            extras?.let {
                val bundle = if (it.containsKey("key_extras")) it.get("key_extras") as Bundle? else null
                bundle?.getBoolean("META_ONLINE")
            } ?: true
        } catch (e: RuntimeException) {
            true
        }

        val initSvc = BdpManager.getInst().get(InitService::class.java)
        // Initialization has to finish before buildMetaResult and the template load below use the
        // services.
        if (!initSvc.isInitialized()) {
            initSvc.initialize(context)
        }

        val meta = buildMetaResult(context, isOnline)
        val containerBox =
            if (extras != null && extras.containsKey("key_app_container")) {
                extras.get("key_app_container") as AppContainer?
            } else null

        // The activity comes from the container box, or else from the container view's context if
        // that is an Activity; otherwise the listener gets null.
        var activityRef: Activity? = containerBox?.activity
        if (activityRef == null) {
            val ctx = containerBox?.container?.context
            if (ctx is Activity) activityRef = ctx
        }

        val container = containerBox?.container

        // Extras that implement TemplateGlobals supply the interceptor, data and preload scripts;
        // otherwise defaults are built, with the core script asset as the only preload.
        val jsBridge = extras as? TemplateGlobals
        val lynxPool: JsBridge?
        val lynxPerfProvider: TemplateData?
        val templateBundle: Array<String>?

        if (jsBridge == null) {
            lynxPool = DelegatingJsBridge()
            lynxPerfProvider = TemplateData()
            templateBundle = arrayOf("assets://bdlynx_core.js")
        } else {
            lynxPool = jsBridge.getInterceptor()
            lynxPerfProvider = jsBridge.getData()
            templateBundle = jsBridge.getPreloadScripts()
        }

        // Resolve the schema: microapp routes carry a card, lynx view schemas only a type
        val router = MicroSchemaParser
        val uri = Uri.parse(schema)
        val result: RouteResult
        if ("microapp" == uri.authority) {
            val found = router.parseSchema(uri)
            result = if (found != null) {
                RouteResult().apply {
                    type = 2
                    route = found
                }
            } else {
                RouteResult.empty()
            }
        } else if ("sslocal" == uri.scheme && "lynxview" == uri.authority && uri.query != null) {
            result = if (uri.query != null) {
                RouteResult().apply { type = 1 }
            } else {
                RouteResult.empty()
            }
        } else if (router.isJsHttpUri(uri)) {
            result = RouteResult().apply { type = 1 }
        } else {
            result = RouteResult.empty()
        }

        val type = result.type
        val route = result.route
        // Type-1 results never get a route, so they land in the "Unknown Template" branch just
        // like unmatched schemas.
        if (type == 2 && route != null) {
            Log2.error("OneCardApp", "onFindOneCard")
            VerifyReporter.INSTANCE.reportSchemaOpenSuccess(
                schema, route.getCardId(), route.getCardVersion()
            )

            // The holder takes the container before its old views are removed, so the card is
            // loaded into an empty view.
            container?.apply {
                holder.setContainer(this)
                removeAllViews()
            }

            VerifyReporter.INSTANCE.reportObtainStart(route.getCardId(), route.getCardVersion())

            sink?.apply {
                holder.setListener(EventSinkListener(this))
            }

            val findListener = TemplateFindListener(
                route,
                activityRef,
                lynxPool,
                holder,
                lynxPerfProvider,
                templateBundle,
                context,
                sink,
                container
            )

            // The outcome reaches findListener, while the holder is returned below whatever that
            // outcome is.
            TemplateLoader.load(meta, route, findListener)

        } else {
            Log2.error("OneCardApp", "onNotFound")
            VerifyReporter.INSTANCE.reportSchemaOpenFail(schema, "Unknown Template")
            ErrorReporter.report(
                context, "oc_open_error", 3, null
            )
            // The sink gets error code 2, while the reporter above logs code 3 for the same
            // failure.
            sink?.attach(OpenError(2, "unknown schema", null))
        }

        return holder
    }

    override fun preload(
        appList: List<PreloadAppEntity?>?,
        extra: Map<String?, String?>?,
        listener: MiniAppPreloadListCheckListener?
    ) {
        val appSvc = BdpManager.getInst().get(AppContextService::class.java)
        val context = appSvc.getApplication().applicationContext

        // For a null or empty list, only the listener and the reporter are told; nothing is
        // prefetched.
        if (appList.isNullOrEmpty()) {
            listener?.onPreloadMiniAppListInvalid("appList is empty or null")
            ErrorReporter.report(
                context, "oc_preload_error", 1, null
            )
            return
        }

        val isOnline = try {
            // Here extra is a string map: "true" in any letter case gives true, any other value
            // gives false, and a missing key or a null map gives true.
            extra?.let { it["META_ONLINE"]?.toBoolean() } ?: true
        } catch (e: RuntimeException) {
            true
        }

        val meta = buildMetaResult(context, isOnline)
        // A null entry throws at !!; a schema that parses to no route gives a null id, which
        // filterNotNull then drops.
        val appIds = appList.map { preload ->
            val route = MicroSchemaParser.parseSchema(Uri.parse(preload!!.schema))
            route?.getCardId()
        }
        meta.prefetch(appIds.filterNotNull(), null)
    }

    /**
     * Each call sets the shared provider's online flag, so the latest caller's value holds, and
     * each call returns a new composite wrapping just that one provider.
     */
    fun buildMetaResult(context: Context, isOnline: Boolean): MetaFetcher {
        var cached = metaCache
        if (cached == null) {
            cached = MetaProvider(
                "com/bytedance/bdp/app/onecard/provider/meta",
                4000,
                context,
                File(context.cacheDir.path, "onecard-meta").path,
            )
            this.metaCache = cached
        }
        cached.setOnline(isOnline)
        return CompositeMetaFetcher(listOf(cached))
    }
}
