/*
 * Provides a single ApiRuntime, built from the context and a DefaultApiSupplier on first use, as
 * both the handler and the handler binder.
 */
package app.sandbox.api


class ApiHandlerProvider(context: AppContext) : BaseHandlerProvider(context) {

    @JvmField
    val handlerLazy: Lazy<ApiRuntime> =
        lazy {
            ApiRuntime(
                context,
                DefaultApiSupplier()
            )
        }

    override fun bindHandlers(apiHandlerGenerator: UrlResolver) {
        handlerLazy.value.bindHandlers(apiHandlerGenerator)
    }

    override fun getHandler(): ApiHandler2 = handlerLazy.value
}
