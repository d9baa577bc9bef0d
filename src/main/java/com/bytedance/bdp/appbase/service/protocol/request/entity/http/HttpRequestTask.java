/*
 * Describes one outgoing HTTP request so it can cross a Parcel: taskId, url, method, expected
 * response type, headers, body and an ExtraParam of seven boolean switches. All task fields are
 * final once constructed. TaskBuilder passes each collected value through unchanged, Builder
 * numbers tasks from a static counter, and ExtraParamBuilder assembles the switches. The main
 * constructor substitutes an empty RequestHeaders for a null header. getExtraParam substitutes the
 * all-false DEFAULT for a null extraParam.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData;
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpRequestTask implements Parcelable {
    /**
     * 任务 id
     */
    public final int taskId;

    /**
     * 请求单的 url
     */
    public final @NotNull
    String url;

    /**
     * 请求的请求方式
     */
    public final @NotNull
    String method;

    /**
     * http 返回时的 responseType
     */
    public final @Nullable
    String responseType;

    /**
     * 请求的 header
     */
    public final @NotNull
    RequestHeaders header;

    /*
     * Http 的请求数据
     */
    public final @Nullable
    RequestData data;

    /**
     * 关于请求的额外参数
     */
    public final ExtraParam extraParam;

    /**
     * Reads in the order writeToParcel writes: taskId, url, method, responseType, header, data,
     * extraParam. A null url or method becomes the empty string. header, data and extraParam are
     * kept as readParcelable returns them, null included.
     */
    public HttpRequestTask(Parcel parcel) {
        this.taskId = parcel.readInt();
        String url = parcel.readString();
        this.url = url != null ? url : "";
        String method = parcel.readString();
        this.method = method != null ? method : "";
        this.responseType = parcel.readString();
        this.header = parcel.readParcelable(RequestHeaders.class.getClassLoader());
        this.data = parcel.readParcelable(RequestData.class.getClassLoader());
        this.extraParam = parcel.readParcelable(ExtraParam.class.getClassLoader());
    }

    /**
     * A null header is replaced by RequestHeaders built from an empty string. data and extraParam
     * are stored as given, so extraParam may stay null; readers get a non-null value through
     * getExtraParam.
     */
    public HttpRequestTask(int taskId, @NotNull String url, @NotNull String method, @Nullable String responseType, @Nullable RequestHeaders header, @Nullable RequestData data, @Nullable ExtraParam extraParam) {
        this.taskId = taskId;
        this.url = url;
        this.method = method;
        this.responseType = responseType;
        if (header == null) {
            this.header = new RequestHeaders("");
        } else {
            this.header = header;
        }
        this.data = data;
        this.extraParam = extraParam;
    }

    public static final Creator<HttpRequestTask> CREATOR = new Creator<HttpRequestTask>() {
        @Override
        public HttpRequestTask createFromParcel(Parcel in) {
            return new HttpRequestTask(in);
        }

        @Override
        public HttpRequestTask[] newArray(int size) {
            return new HttpRequestTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven independent request switches. Each crosses a Parcel as one byte, 1 for true and 0 for
     * false, and any nonzero byte reads back as true.
     */
    public static final class ExtraParam implements Parcelable {

        /**
         * 是否为开发者发起的请求
         */
        public final boolean isDeveloperRequest;

        /**
         * 是否复用预下载的缓存
         */
        public final boolean usePrefetchCache;

        /**
         * 是否使用 cloud
         */
        public final boolean useCloud;

        /**
         * 是否添加宿主网络库参数和登录 Cookie
         */
        public final boolean withHostNetParamAndLoginCookie;

        /**
         * 是否添加通用公参
         */
        public final boolean withCommonParams;

        /**
         * 是否使用 HttpDns
         */
        public final boolean withHttpDns;

        /**
         * 是否使用端内的url
         */
        public final boolean isRequestInnerUrl;

        /**
         * All seven switches off. getExtraParam returns this for a task without its own
         * ExtraParam, and Builder attaches it to every task it builds.
         */
        public static final ExtraParam DEFAULT = new ExtraParam(
                false,
                false,
                false,
                false,
                false,
                false,
                false);

        /**
         * The argument order matches both field order and parcel order. Since every argument is a
         * boolean, swapping two still compiles.
         */
        public ExtraParam(boolean isDeveloperRequest,
                          boolean usePrefetchCache,
                          boolean useCloud,
                          boolean withHostNetParamAndLoginCookie,
                          boolean withCommonParams,
                          boolean withHttpDns,
                          boolean isRequestInnerUrl) {
            this.isDeveloperRequest = isDeveloperRequest;
            this.usePrefetchCache = usePrefetchCache;
            this.useCloud = useCloud;
            this.withHostNetParamAndLoginCookie = withHostNetParamAndLoginCookie;
            this.withCommonParams = withCommonParams;
            this.withHttpDns = withHttpDns;
            this.isRequestInnerUrl = isRequestInnerUrl;
        }

        /**
         * Must read the seven bytes in the same sequence writeToParcel writes them, from
         * isDeveloperRequest first to isRequestInnerUrl last.
         */
        public ExtraParam(Parcel in) {
            this.isDeveloperRequest = in.readByte() != 0;
            this.usePrefetchCache = in.readByte() != 0;
            this.useCloud = in.readByte() != 0;
            this.withHostNetParamAndLoginCookie = in.readByte() != 0;
            this.withCommonParams = in.readByte() != 0;
            this.withHttpDns = in.readByte() != 0;
            this.isRequestInnerUrl = in.readByte() != 0;
        }

        public static final Creator<ExtraParam> CREATOR = new Creator<ExtraParam>() {
            @Override
            public ExtraParam createFromParcel(Parcel in) {
                return new ExtraParam(in);
            }

            @Override
            public ExtraParam[] newArray(int size) {
                return new ExtraParam[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "{"
                    + "isDeveloperRequest: " + isDeveloperRequest
                    + ", usePrefetchCache: " + usePrefetchCache
                    + ", useCloud: " + useCloud
                    + ", withHostNetParamAndLoginCookie: " + withHostNetParamAndLoginCookie
                    + ", withCommonParams: " + withCommonParams
                    + ", withHttpDns: " + withHttpDns
                    + ", isRequestInnerUrl: " + isRequestInnerUrl
                    + "}";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isDeveloperRequest ? 1 : 0));
            dest.writeByte((byte) (usePrefetchCache ? 1 : 0));
            dest.writeByte((byte) (useCloud ? 1 : 0));
            dest.writeByte((byte) (withHostNetParamAndLoginCookie ? 1 : 0));
            dest.writeByte((byte) (withCommonParams ? 1 : 0));
            dest.writeByte((byte) (withHttpDns ? 1 : 0));
            dest.writeByte((byte) (isRequestInnerUrl ? 1 : 0));
        }

        /**
         * A mutable collector of switches. Each setter returns this, so calls can be chained
         * before build. Unset switches stay false. There is no field or setter for withHttpDns.
         */
        public static final class ExtraParamBuilder {
            public boolean developerRequest = false;
            public boolean prefetchCache;
            public boolean cloud;
            public boolean hostNetParamAndLoginCookie;
            public boolean commonParams;
            public boolean requestInnerUrl;

            public @NotNull
            ExtraParamBuilder setDeveloperRequest(boolean developerRequest) {
                this.developerRequest = developerRequest;
                return this;
            }

            public @NotNull
            ExtraParamBuilder setPrefetchCache(boolean prefetchCache) {
                this.prefetchCache = prefetchCache;
                return this;
            }

            public @NotNull
            ExtraParamBuilder setCloud(boolean cloud) {
                this.cloud = cloud;
                return this;
            }

            public @NotNull
            ExtraParamBuilder setHostNetParamAndLoginCookie(boolean hostNetParamAndLoginCookie) {
                this.hostNetParamAndLoginCookie = hostNetParamAndLoginCookie;
                return this;
            }

            public @NotNull
            ExtraParamBuilder setCommonParams(boolean commonParams) {
                this.commonParams = commonParams;
                return this;
            }

            public @NotNull
            ExtraParamBuilder setRequestInnerUrl(boolean isRequestInnerUrl) {
                this.requestInnerUrl = isRequestInnerUrl;
                return this;
            }

            /**
             * Maps the collected flags onto the ExtraParam constructor in its argument order, with
             * withHttpDns always passed as false. For example, setCloud(true).build() yields
             * useCloud true and the other six false.
             */
            public @NotNull
            ExtraParam build() {
                return new ExtraParam(
                        developerRequest,
                        prefetchCache,
                        cloud,
                        hostNetParamAndLoginCookie,
                        commonParams,
                        false,
                        requestInnerUrl);
            }
        }

    }

    /**
     * Returns the task's ExtraParam or, when that is null, the shared all-false DEFAULT, so the
     * result is never null.
     */
    public @NotNull
    ExtraParam getExtraParam() {
        return this.extraParam == null ? ExtraParam.DEFAULT : this.extraParam;
    }

    @NotNull
    @Override
    public String toString() {
        return "{"
                + "taskId: " + taskId
                + ", url: " + url
                + ", method: " + method
                + ", data: " + data
                + ", header: " + header
                + ", responseType: " + responseType
                + "}";
    }

    /**
     * The field order must mirror the Parcel constructor. The nested header, data and extraParam
     * go through writeParcelable, which also records a null.
     */
    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeString(url);
        dest.writeString(method);
        dest.writeString(responseType);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(data, flags);
        dest.writeParcelable(extraParam, flags);
    }


    /**
     * A mutable collector for a task. url and method are fixed by the constructor, and the rest
     * start as 0 or null. extraParam has no setter and is assigned directly through its public
     * field.
     */
    public static final class TaskBuilder {
        public int taskId = 0;
        public final @NotNull
        String url;
        public final @NotNull
        String method;
        public String responseType;
        public RequestHeaders header;
        public RequestData data;
        public ExtraParam extraParam;

        public TaskBuilder(@NotNull String url, @NotNull String method) {
            this.url = url;
            this.method = method;
        }

        public @NotNull
        TaskBuilder setTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public @NotNull
        TaskBuilder setResponseType(@Nullable String responseType) {
            this.responseType = responseType;
            return this;
        }

        public @NotNull
        TaskBuilder setHeader(@Nullable RequestHeaders header) {
            this.header = header;
            return this;
        }

        public @NotNull
        TaskBuilder setData(@Nullable RequestData data) {
            this.data = data;
            return this;
        }

        /**
         * Passes every collected value to the main constructor unchanged. A null header there
         * becomes an empty RequestHeaders, a null extraParam stays null, and taskId is 0 unless
         * setTaskId was called.
         */
        public @NotNull
        HttpRequestTask build() {
            return new HttpRequestTask(
                    taskId,
                    url,
                    method,
                    responseType,
                    header,
                    data,
                    extraParam);
        }
    }

    /** A task with the next task id, "text" responses and the default extra params. */
    public static final class Builder {
        /**
         * Shared by every Builder instance in the process. incrementAndGet gives concurrent builds
         * distinct ids, starting at 1, and the counter wraps to negative after Integer.MAX_VALUE.
         */
        private static final java.util.concurrent.atomic.AtomicInteger nextTaskId = new java.util.concurrent.atomic.AtomicInteger();
        private final String url;
        private final String method;
        private RequestData data;
        private RequestHeaders header;

        public Builder(@NotNull String url, @NotNull String method) {
            this.url = url;
            this.method = method;
        }

        public Builder setData(@Nullable RequestData data) {
            this.data = data;
            return this;
        }

        public Builder setHeader(@Nullable RequestHeaders header) {
            this.header = header;
            return this;
        }

        /**
         * Each call draws a new id, so building twice from one Builder gives two tasks with
         * different ids, for example 1 and 2 on a fresh counter. A null header becomes an empty
         * RequestHeaders through the main constructor.
         */
        public HttpRequestTask build() {
            return new HttpRequestTask(nextTaskId.incrementAndGet(), url, method, "text", header, data, ExtraParam.DEFAULT);
        }
    }
}
