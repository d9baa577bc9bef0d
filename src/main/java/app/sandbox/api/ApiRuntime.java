package app.sandbox.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The API dispatch of one app context: finds the handler for a call's name, lets the pre-handlers rule on it,
 * then runs it. A name no handler serves gets the "api not found" error.
 */
public class ApiRuntime extends AbsApiRuntime {
    public final AppContext context;
    private volatile UrlResolver urlResolver;
    private final List<ApiPreHandler> preHandlers = new ArrayList<>();

    public ApiRuntime(AppContext context, UrlResolver apiSupplier) {
        this.context = context;
        this.urlResolver = apiSupplier;
    }

    @Override
    public AppContext getAppContext() {
        return context;
    }

    public void bindHandlers(UrlResolver apiHandlerGenerator) {
        setUrlResolver(apiHandlerGenerator);
    }

    @Override
    public void setUrlResolver(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    public synchronized void registerPreHandlers(ApiPreHandler[] handlers) {
        preHandlers.clear();
        preHandlers.addAll(Arrays.asList(handlers));
    }

    @Override
    public ApiInvokeResult handle(ApiInvokeInfo apiInvokeInfo) {
        if (apiInvokeInfo.apiRuntime == null) apiInvokeInfo.apiRuntime = this;
        ResolvedUrl handler = urlResolver.resolveUrl(apiInvokeInfo);
        if (handler == null) {
            return new ApiInvokeResult(false, ApiError.create(apiInvokeInfo.apiName, "no exist api", 0).build());
        }
        if (handler instanceof ApiErrorFactory) {
            ApiErrorFactory apiHandler = (ApiErrorFactory) handler;
            apiHandler.setApiInvokeInfo(apiInvokeInfo);
            List<ApiPreHandler> handlers;
            synchronized (this) {
                handlers = new ArrayList<>(preHandlers);
            }
            for (ApiPreHandler preHandler : handlers) {
                Decision decision = preHandler.preHandle(apiInvokeInfo, apiHandler);
                if (decision != null) {
                    return new ApiInvokeResult(decision.handled, decision.result);
                }
            }
        }
        return handler.invokeApi(apiInvokeInfo);
    }
}
