package app.sandbox.api

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.bdp.app.onecard.view.OneCardView
import com.bytedance.bdp.bdlynxapi.BDLynxModule
import com.lynx.tasm.LynxView
import lynx.bridge.impl.JsBridge
import lynx.bridge.impl.LynxBridgeModule
import org.json.JSONObject

/**
 * Shows a card once its template is found: the card's context (its API dispatch with the card's pre-handlers, its
 * verify proxy from the meta) behind the page's BDLynxModule, the template rendered with the host's data and the
 * card's query, in the host's container; a card not found tells the opener's sink why.
 */
class TemplateFindListener(
    private val route: SchemaRoute,
    private val activity: Activity?,
    private val jsBridge: JsBridge?,
    private val holder: OneCardViewHolder,
    private val templateData: TemplateData?,
    private val templateBundle: Array<String>?,
    val context: Context,
    private val sink: EventSink?,
    private val container: ViewGroup?,
) {
    fun onFound(template: CardTemplate, meta: CardMeta, duration: Long) = TaskRunner.post {
        VerifyReporter.INSTANCE.reportObtainSuccess(meta.groupId, template.cardId, meta.verifyUrl ?: "", duration)
        val module = LynxBridgeModule()
        module.activity = activity
        jsBridge?.let { module.jsBridge = it }
        module.addService(RequestHandlerBase::class.java,
            VerifyRequestHandler(module, VerifyRequestEntity(meta.groupId, template.cardId, meta.verifyUrl, meta.verifyState)))
        module.addService(BaseHandlerProvider::class.java, CustomApiDispatcher(module, OneCardApiEntity(meta.groupId, template.cardId)).apply {
            registerPreHandlers(arrayOf(PermissionPreHandler(apiRuntime)))
            installApiHandler(UrlResolver { module.interceptApiInvoke(apiRuntime, it) })
        })
        val lynxView = LynxView(context)
        lynxView.registerModule(BDLynxModule.NAME, BDLynxModule(lynxView.lynxContext, module))
        val data = JSONObject(templateData?.json?.toString() ?: "{}")
            .put("one_card_query", JSONObject(route.oneCardQuery)).put("preload_scripts", templateBundle?.joinToString(","))
        VerifyReporter.INSTANCE.reportRenderStart(meta.groupId, template.cardId)
        lynxView.renderTemplate(template.data, data.toString())
        VerifyReporter.INSTANCE.reportRenderSuccess(meta.groupId, template.cardId, 1)
        val cardView = OneCardView(context, lynxView)
        container?.addView(cardView)
        holder.setOneCardView(cardView)
    }

    fun onNotFound(reason: String) = TaskRunner.post {
        VerifyReporter.INSTANCE.reportObtainFail(route.getGroupId(), route.getCardId(), reason)
        ErrorReporter.report(context, "oc_open_error", 4, null)
        sink?.attach(OpenError(3, reason, null))
    }
}
