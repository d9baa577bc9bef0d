/*
 * Builds an API runtime for a card, places a card pre-handler ahead of the caller's own
 * pre-handlers, and resolves two verify-request API names itself while passing every other name to
 * the resolver given to installApiHandler.
 */
package app.sandbox.api


/**
 * 自定义的api调用器
 */
class CustomApiDispatcher(context: AppContext, oneCardApiEntity: OneCardApiEntity) : BaseHandlerProvider(context) {

    /**
     * Created on first access and then shared by getApiRuntime, the pre-handler setup and each
     * verify task the resolver builds.
     */
    private val host by lazy { ApiRuntime(context, HostApiConfig()) }
    lateinit var apiEntity: OneCardApiEntity

    init {
        this.apiEntity = oneCardApiEntity
    }

    override fun getApiRuntime(): AbsApiRuntime = host

    fun registerPreHandlers(customizeApiPreHandlers: Array<ApiPreHandler>) {
        val preHandlers = arrayListOf<ApiPreHandler>()
        // The card pre-handler is added first, so it comes before the custom ones in the array
        // that is registered.
        preHandlers.add(CardPreHandler(host, apiEntity))
        preHandlers.addAll(customizeApiPreHandlers)
        host.registerPreHandlers(preHandlers.toTypedArray())
    }

    override fun installApiHandler(apiHandlerGenerator: UrlResolver) {
        host.setUrlResolver(object : UrlResolver {
            override fun resolveUrl(apiInvokeInfo: ApiInvokeInfo): ResolvedUrl? {
                val api: ResolvedUrl? = when (apiInvokeInfo.apiName) {
                    "createVerifyRequestTask" -> CreateVerifyRequestTask(host, VerifyRequestType.CREATE)
                    "operateVerifyRequestTask" -> OperateVerifyRequestTask(host, VerifyRequestType.OPERATE)
                    else -> null
                }
                // A null from the when means the name is neither of the two handled here, so the
                // given resolver decides.
                return api ?: apiHandlerGenerator.resolveUrl(apiInvokeInfo)
            }
        })
    }

}
