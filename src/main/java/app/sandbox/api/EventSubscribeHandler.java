/*
 * Subscribes the caller to a named event on the app's EventBus2 service and relays each event back
 * as an API result named after that event. A name the bus does not allow gets an immediate
 * "unauthorized event" errMsg result and no subscription. Otherwise a listener already registered
 * for the name is reused, or a new one is built, and then subscribed. Any exception along this
 * path is reported as an errMsg result.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class EventSubscribeHandler extends ApiHandlerBase22 {
    public EventSubscribeHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }
    @Override
    public void handleApiInvoke(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        try {
            // A failed service lookup or bus call falls through to the catch block, so the caller
            // still receives a result.
            EventBus2 eventBus = this.getAppContext().getService(EventBus2.class);
            String checkedName = paramParser.eventName;
            Intrinsics.checkNotNullExpressionValue(checkedName, "paramParser.eventName");
            // Rejected names return early, so nothing is subscribed for them.
            if (!eventBus.isEventAllowed(checkedName)) {
                SandboxAppApiRuntime apiRuntime = apiInvokeInfo.getApiRuntime();
                ApiInvokeInfo.Results.ResultFactory factory = ApiInvokeInfo.Results.factory;
                SandboxAppApiRuntime sandboxRuntime = this.getSandboxRuntime();
                String resultName = paramParser.eventName;
                Intrinsics.checkNotNullExpressionValue(resultName, "paramParser.eventName");
                apiRuntime.sendResult(factory.create(sandboxRuntime, resultName, new ResultData((new SandboxJsonObject()).put("errMsg", "unauthorized event"))).build());
                return;
            } else {
                // An existing listener for the name is reused instead of building a second one.
                EventListener listener = eventBus.getListener(paramParser.eventName);
                if (listener == null) {
                    // The listener captures this invocation's apiInvokeInfo and paramParser, so
                    // events go to that invocation's runtime under the subscribed name; the
                    // eventName argument is ignored.
                    listener = new EventListener() {
                        @Override
                        public void onEvent(@Nullable String eventName, @Nullable JSONObject data) {
                            SandboxAppApiRuntime apiRuntime = apiInvokeInfo.getApiRuntime();
                            ApiInvokeInfo.Results.ResultFactory factory = ApiInvokeInfo.Results.factory;
                            SandboxAppApiRuntime sandboxRuntime = EventSubscribeHandler.this.getSandboxRuntime();
                            String resultName = paramParser.eventName;
                            Intrinsics.checkNotNullExpressionValue(resultName, "paramParser.eventName");
                            apiRuntime.sendResult(factory.create(sandboxRuntime, resultName, new ResultData(new SandboxJsonObject(data))).build());
                        }
                    };
                }

                String subscribedName = paramParser.eventName;
                Intrinsics.checkNotNullExpressionValue(subscribedName, "paramParser.eventName");
                eventBus.subscribe(subscribedName, listener);
            }
        } catch (Exception e) {
            SandboxAppApiRuntime apiRuntime = apiInvokeInfo.getApiRuntime();
            ApiInvokeInfo.Results.ResultFactory factory = ApiInvokeInfo.Results.factory;
            SandboxAppApiRuntime sandboxRuntime = this.getSandboxRuntime();
            String resultName = paramParser.eventName;
            Intrinsics.checkNotNullExpressionValue(resultName, "paramParser.eventName");
            apiRuntime.sendResult(factory.create(sandboxRuntime, resultName, new ResultData((new SandboxJsonObject()).put("errMsg", e.toString()))).build());
        }

    }
}
