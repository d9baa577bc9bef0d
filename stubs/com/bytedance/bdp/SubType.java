// Stand-in for the mini-app runtime's triggers of a package load (obfuscated as z6), each with its kind of request:
// the launch, a mini-app's loadSubPackage, a preload.
package com.bytedance.bdp;

public enum SubType {
    normal(RequestType.normal),
    api(RequestType.async),
    preload(RequestType.preload);

    private final RequestType requestType;

    SubType(RequestType requestType) {
        this.requestType = requestType;
    }

    public RequestType getRequestType() {
        return requestType;
    }
}
