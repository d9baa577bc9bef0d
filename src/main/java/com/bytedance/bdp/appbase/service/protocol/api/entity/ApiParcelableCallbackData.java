/*
 * Carries the outcome of a callback, made of success and cancel flags and an optional failure
 * message, so it can cross a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 给 api 层的 callback 使用
public class ApiParcelableCallbackData implements Parcelable {

    public final boolean success;
    public final boolean cancel;
    @Nullable
    public String failMsg;

    /**
     * Each boolean travels as one byte, and any nonzero byte reads back as true. failMsg comes
     * back null if null was written.
     */
    public ApiParcelableCallbackData(Parcel in) {
        success = in.readByte() != 0;
        cancel = in.readByte() != 0;
        failMsg = in.readString();
    }

    public static final Creator<ApiParcelableCallbackData> CREATOR = new Creator<ApiParcelableCallbackData>() {
        @Override
        public ApiParcelableCallbackData createFromParcel(Parcel in) {
            return new ApiParcelableCallbackData(in);
        }

        @Override
        public ApiParcelableCallbackData[] newArray(int size) {
            return new ApiParcelableCallbackData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "{ success: " + success
                + ", cancel: " + cancel
                + ", failMsg: " + failMsg
                + " }";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor: success, cancel, failMsg.
        // A mismatch would misread every later field.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeByte((byte) (cancel ? 1 : 0));
        dest.writeString(failMsg);
    }
}
