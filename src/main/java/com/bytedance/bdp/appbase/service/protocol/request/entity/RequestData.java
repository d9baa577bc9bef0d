/*
 * Holds a request or response body as text, as raw bytes or both, and moves it across a Parcel.
 * The constructors fill one form or both. toBytes turns whichever form is present into a byte
 * array and prefers the raw bytes when both exist.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RequestData implements Parcelable {

    @Nullable
    public final String stringData;
    @Nullable
    public final byte[] bytes;
    public static final Parcelable.Creator<RequestData> CREATOR = new Parcelable.Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel source) {
            return new RequestData(source);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };

    public RequestData(@Nullable String stringData) {
        this.stringData = stringData;
        this.bytes = null;
    }

    /**
     * A null JSONObject gives a null stringData. Otherwise the JSON text is captured now, so later
     * edits to the object are not seen here.
     */
    public RequestData(@Nullable JSONObject jsonData) {
        this.stringData = jsonData != null ? jsonData.toString() : null;
        this.bytes = null;
    }


    /**
     * Reads the string first, then the byte array, matching writeToParcel. createByteArray gives
     * back null when a null array was written.
     */
    public RequestData(Parcel in) {
        stringData = in.readString();
        bytes = in.createByteArray();
    }

    public RequestData(@Nullable String stringData, @Nullable byte[] bytes) {
        this.stringData = stringData;
        this.bytes = bytes;
    }

    public RequestData(@Nullable byte[] bytes) {
        this.stringData = null;
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw bytes win when both forms are set. Otherwise the text is encoded with the platform
     * default charset. With neither form set, a new empty array is returned, so callers never
     * receive null.
     */
    public @NotNull byte[] toBytes() {
        if (bytes != null) {
            return bytes;
        } else if (stringData != null) {
            return stringData.getBytes();
        }
        return new byte[0];
    }

    @NotNull
    @Override
    public String toString() {
        return "{"
                + "stringData: " + stringData
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stringData);
        dest.writeByteArray(bytes);
    }
}
