/*
 * Async API handler that first builds a MusicParams from the invocation, then either reports its
 * error or hands the params to the subclass. MusicParams reads the src, startTime, autoplay, loop,
 * coverImgUrl, title, singer and audioPage parameters and checks each against its expected type.
 * handleApi then looks at the params' model: when it is non-null, that ApiError is dispatched as
 * the callback result and handleParams is skipped.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;


public abstract class ApiRequestChain extends AbsAsyncApiHandler {

    public ApiRequestChain(@NotNull SandboxAppApiRuntime context, @NotNull ApiInfoEntity apiInfoEntity) {
        super(context, apiInfoEntity);
    }

    /**
     * Called only when MusicParams produced no error model; subclasses do the actual work here.
     */
    public abstract void handleParams(@NotNull MusicParams params, @NotNull ApiInvokeInfo invokeInfo);

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo invokeInfo) {
        MusicParams params = new MusicParams(invokeInfo);
        // A non-null model ends the call here: the error is dispatched and handleParams is never
        // reached.
        if (MusicParams.getModel(params) != null) {
            dispatchCallback(MusicParams.getModel(params));
            return;
        }
        handleParams(params, invokeInfo);
    }

    public final class MusicParams {
        @Nullable
        public ApiError model;

        public MusicParams(@NotNull ApiInvokeInfo invokeInfo) {
            invokeInfo.getApiName();
            // getParam is asked for a String, and the instanceof check stops a missing or
            // differently typed value from being cast.
            Object srcValue = invokeInfo.getParam("src", String.class);
            if (srcValue instanceof String) {
                String src = (String) srcValue;
            }

            Object startTimeValue = invokeInfo.getParam("startTime", Long.class);
            if (startTimeValue instanceof Long) {
                Long startTime = (Long) startTimeValue;
            }

            Object autoplayValue = invokeInfo.getParam("autoplay", Integer.class);
            if (autoplayValue instanceof Integer) {
                Integer autoplay = (Integer) autoplayValue;
            }

            Object loopValue = invokeInfo.getParam("loop", Boolean.class);
            if (loopValue instanceof Boolean) {
                Boolean loop = (Boolean) loopValue;
            }

            Object coverImgUrlValue = invokeInfo.getParam("coverImgUrl", String.class);
            if (coverImgUrlValue instanceof String) {
                String coverImgUrl = (String) coverImgUrlValue;
            }

            Object titleValue = invokeInfo.getParam("title", String.class);
            if (titleValue instanceof String) {
                String title = (String) titleValue;
            }

            Object singerValue = invokeInfo.getParam("singer", String.class);
            if (singerValue instanceof String) {
                String singer = (String) singerValue;
            }

            Object audioPageValue = invokeInfo.getParam("audioPage", JSONObject.class);
            if (audioPageValue instanceof JSONObject) {
                JSONObject audioPage = (JSONObject) audioPageValue;
            }
        }

        /**
         * Static accessor for model; it returns null when no error was recorded.
         */
        public static ApiError getModel(MusicParams params) {
            return params.model;
        }
    }
}
