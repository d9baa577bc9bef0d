/*
 * Keeps an ordered list of header name and value pairs and converts it to and from JSON, a Map or
 * a Parcel. Every constructor funnels into addHeadersFromMap or addHeadersFromJson, and both
 * append to the headers list. toJson rebuilds a JSON object from that list, and the parcel form is
 * just that JSON text. Because both add methods append, calling them one after another accumulates
 * entries rather than replacing them.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.sandbox.api.SandboxJsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RequestHeaders implements Parcelable {

    public static final Parcelable.Creator<RequestHeaders> CREATOR = new Parcelable.Creator<RequestHeaders>() {

        @Override
        public RequestHeaders createFromParcel(Parcel source) {
            return new RequestHeaders(source);
        }

        @Override
        public RequestHeaders[] newArray(int size) {
            return new RequestHeaders[size];
        }
    };
    public final List<Header> headers = new ArrayList<>();

    /**
     * Reads the JSON text that writeToParcel wrote and passes it through SandboxJsonObject before
     * extracting the headers.
     */
    public RequestHeaders(Parcel source) {
        addHeadersFromJson(new SandboxJsonObject(source.readString()).getJson());
    }

    public RequestHeaders(@Nullable Map<String, String> headers) {
        addHeadersFromMap(headers);
    }

    public RequestHeaders(@Nullable String headerString) {
        addHeadersFromJson(new SandboxJsonObject(headerString).getJson());
    }

    public RequestHeaders(@Nullable JSONObject headersObject) {
        addHeadersFromJson(new SandboxJsonObject(headersObject).getJson());
    }

    /**
     * A null map adds nothing, and entries with a null key are skipped.
     */
    public final void addHeadersFromMap(@Nullable Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (name != null) {
                this.headers.add(new Header(name, value));
            }
        }
    }

    /**
     * optString turns each value into text, so a numeric value such as 5 is stored as the header
     * value "5".
     */
    public final void addHeadersFromJson(@Nullable JSONObject headersObject) {
        if (headersObject == null) {
            return;
        }
        Iterator<String> headerNames = headersObject.keys();
        while (headerNames.hasNext()) {
            String name = headerNames.next();
            if (name != null) {
                this.headers.add(new Header(name, headersObject.optString(name)));
            }
        }
    }

    /**
     * Walks the list in insertion order and puts each pair into a fresh SandboxJsonObject, so the
     * result reflects the list at the moment of the call.
     */
    public @NotNull
    JSONObject toJson() {
        int len = headers.size();
        SandboxJsonObject headerJson = new SandboxJsonObject();
        for (int i = 0; i < len; i++) {
            Header header = headers.get(i);
            headerJson.put(header.name, header.value);
        }
        return headerJson.getJson();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this object.
     */
    public @NotNull
    List<Header> getHeaders() {
        return headers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Header objects themselves are shared with other, so editing a value through one instance
     * shows in the other.
     */
    public void replaceHeaders(RequestHeaders other) {
        this.headers.clear();
        this.headers.addAll(other.headers);
    }

    @NotNull
    @Override
    public String toString() {
        return "{"
                + "header: " + toJson()
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toJson().toString());
    }

    public static class Header {
        public @NotNull
        final String name;
        public @NotNull
        String value;

        public Header(@NotNull String name, @NotNull String value) {
            this.name = name;
            this.value = value;
        }
    }
}
