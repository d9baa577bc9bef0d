/*
 * Describes the outcome of one HTTP request, keyed by requestId, so it can be handed back across a
 * Parcel. It holds a success flag, status code, body as RequestData, response headers as
 * RequestHeaders, response type, failure message and a small ExtraParam. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them, with nested objects going through
 * readParcelable and writeParcelable. failThrowable has no place in that order, so a result
 * rebuilt from a Parcel has it null. getExtraParam always gives callers a non-null ExtraParam.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData;
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpRequestResult implements Parcelable {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 请求 id
     */
    public int requestId;

    /**
     * 状态码
     */
    public int statusCode;

    /*
     * Http 返回的请求数据
     */
    public @Nullable
    RequestData data;

    /**
     * http 请求返回的 header
     */
    public @Nullable
    RequestHeaders header;

    /**
     * http 返回时的 responseType
     */
    public @Nullable
    String responseType;

    /**
     * 失败消息
     */
    public @Nullable
    String message;

    public @Nullable
    Throwable failThrowable;

    /**
     * 请求的额外信息
     */
    public @Nullable ExtraParam extraParam;

    /**
     * Only the id is set here. success starts false, statusCode 0, and every reference field null
     * until assigned.
     */
    public HttpRequestResult(int requestId) {
        this.requestId = requestId;
    }

    /**
     * message, failThrowable and extraParam are left null; callers set them afterwards through the
     * public fields.
     */
    public HttpRequestResult(int requestId, boolean success, int statusCode, @Nullable RequestHeaders header, @Nullable RequestData data, @Nullable String responseType) {
        this.requestId = requestId;
        this.success = success;
        this.statusCode = statusCode;
        this.data = data;
        this.header = header;
        this.responseType = responseType;
    }

    /**
     * Nested header, data and extraParam come back null when null was written, because
     * writeParcelable records a null marker for them.
     */
    public HttpRequestResult(Parcel in) {
        success = in.readByte() != 0;
        requestId = in.readInt();
        statusCode = in.readInt();
        responseType = in.readString();
        header = in.readParcelable(RequestHeaders.class.getClassLoader());
        data = in.readParcelable(RequestData.class.getClassLoader());
        message = in.readString();
        extraParam = in.readParcelable(ExtraParam.class.getClassLoader());
    }

    public static final Creator<HttpRequestResult> CREATOR = new Creator<HttpRequestResult>() {
        @Override
        public HttpRequestResult createFromParcel(Parcel in) {
            return new HttpRequestResult(in);
        }

        @Override
        public HttpRequestResult[] newArray(int size) {
            return new HttpRequestResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Extra details on a result, made of a single mutable prefetchStatus that crosses a Parcel as
     * one int.
     */
    public static final class ExtraParam implements Parcelable {

        /**
         * 预加载状态
         */
        public int prefetchStatus;

        public ExtraParam(int prefetchStatus) {
            this.prefetchStatus = prefetchStatus;
        }

        public ExtraParam(Parcel in) {
            prefetchStatus = in.readInt();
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
                    + "prefetchStatus: " + prefetchStatus
                    + "}";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(prefetchStatus);
        }

        /**
         * A shared fallback with prefetchStatus -1, handed out by getExtraParam when a result has
         * no ExtraParam of its own.
         */
        public static final ExtraParam DEFAULT = new ExtraParam(-1);
    }

    /**
     * Returns the stored ExtraParam or, when that is null, the shared DEFAULT instance, so callers
     * need no null check.
     */
    public @NotNull
    ExtraParam getExtraParam() {
        return this.extraParam == null ? ExtraParam.DEFAULT : this.extraParam;
    }

    @NotNull
    @Override
    public String toString() {
        return "{"
                + "success: " + success
                + ", requestId: " + requestId
                + ", statusCode: " + statusCode
                + ", data: " + data
                + ", header: " + header
                + ", responseType: " + responseType
                + ", message: " + message
                + ", failThrowable: " + failThrowable
                + ", extraParam: " + extraParam
                + "}";
    }

    /**
     * The field order must match the Parcel constructor exactly. Changing one side without the
     * other misreads every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(requestId);
        dest.writeInt(statusCode);
        dest.writeString(responseType);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeParcelable(extraParam, flags);
    }
}
