/*
 * Async API handler for choosing a video. handleApi parses maxDuration and sourceType into
 * ChooseVideoParams, stops with a callback if that object carries an error, and otherwise hands
 * off to the subclass's handleChooseVideo. VideoResultBuilder assembles the success payload as a
 * JSON object with duration, tempFilePath, size, width and height.
 */
package app.sandbox.api;


import org.json.JSONArray;
import org.json.JSONException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChooseVideoApiHandler extends AbsAsyncApiHandler
{
    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) throws JSONException
    {
        final ChooseVideoParams param = new ChooseVideoParams(apiInvokeInfo);
        ApiError error = null;
        // A non-null error is sent through dispatchCallback and handling ends here, so the
        // subclass is never called for that invocation.
        if ((error = ChooseVideoParams.getError(param)) != null)
        {
            dispatchCallback(error);
            return;
        }
        handleChooseVideo(param, apiInvokeInfo);
    }

    /**
     * Implemented by subclasses to do the actual picking; param is already parsed and has no
     * recorded error, and the raw invoke info is passed along as well.
     */
    public abstract void handleChooseVideo(@NotNull ChooseVideoApiHandler.ChooseVideoParams param, @NotNull ApiInvokeInfo apiInvokeInfo) throws JSONException;

    public ChooseVideoApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity)
    {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    /**
     * Fluent builder: each setter stores one value and returns the same builder, so calls can be
     * chained before build.
     */
    public static final class VideoResultBuilder
    {
        public @NotNull Integer duration;
        public @NotNull Integer height;
        public @NotNull Long size;
        public @NotNull String tempFilePath;
        public @NotNull Integer width;

        @NotNull
        public static ChooseVideoApiHandler.VideoResultBuilder create()
        {
            return new ChooseVideoApiHandler.VideoResultBuilder();
        }

        @NotNull
        public final ChooseVideoApiHandler.VideoResultBuilder setDuration(@NotNull Integer duration)
        {
            this.duration = duration;
            return this;
        }

        @NotNull
        public final ChooseVideoApiHandler.VideoResultBuilder setSize(@NotNull Long size)
        {
            this.size = size;
            return this;
        }

        @NotNull
        public final ChooseVideoApiHandler.VideoResultBuilder setTempFilePath(@NotNull String tempFilePath)
        {
            this.tempFilePath = tempFilePath;
            return this;
        }

        @NotNull
        public final ChooseVideoApiHandler.VideoResultBuilder setWidth(@NotNull Integer width)
        {
            this.width = width;
            return this;
        }

        @NotNull
        public final ChooseVideoApiHandler.VideoResultBuilder setHeight(@NotNull Integer height)
        {
            this.height = height;
            return this;
        }

        /**
         * Each call writes the five current field values under fixed keys into a new
         * SandboxJsonObject.
         */
        @NotNull
        public final SandboxJsonObject build()
        {
            SandboxJsonObject jsonMap = new SandboxJsonObject();
            jsonMap.put("duration", this.duration);
            jsonMap.put("tempFilePath", this.tempFilePath);
            jsonMap.put("size", this.size);
            jsonMap.put("width", this.width);
            jsonMap.put("height", this.height);
            return jsonMap;
        }
    }

    public final class ChooseVideoParams
    {
        /**
         * Returned by getError; handleApi treats a non-null value as failed validation.
         */
        public @Nullable ApiError error;
        public final @Nullable Long maxDuration;
        public final @Nullable JSONArray sourceType;

        public ChooseVideoParams(@NotNull ApiInvokeInfo apiInvokeInfo)
        {
            Object paramValue = null;
            apiInvokeInfo.checkParams();
            // A maxDuration that is missing or is not a Long leaves the field null, so code
            // reading it must handle null.
            paramValue = apiInvokeInfo.getParam("maxDuration", Long.class);
            if (paramValue instanceof Long)
            {
                this.maxDuration = (Long) paramValue;
            } else
            {
                this.maxDuration = null;
            }
            // sourceType follows the same rule: anything other than a JSONArray becomes null.
            paramValue = apiInvokeInfo.getParam("sourceType", JSONArray.class);
            if (paramValue instanceof JSONArray)
            {
                this.sourceType = (JSONArray) paramValue;
            } else
            {
                this.sourceType = null;
            }
        }

        /**
         * Static accessor that handleApi uses to read the error recorded on params.
         */
        public static @Nullable ApiError getError(@NotNull ChooseVideoParams params)
        {
            return params.error;
        }
    }
}
