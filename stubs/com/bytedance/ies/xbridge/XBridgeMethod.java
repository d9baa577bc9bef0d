// Stands in for the XBridge JS-bridge runtime (com.bytedance.ies.xbridge, a vendor library not served): the
// contract of a method that a page calls by name. Own code, written from the project's bridge methods.
package com.bytedance.ies.xbridge;

import java.util.Map;

import bridge.method.registry.BridgeParams;
import org.json.JSONException;

public interface XBridgeMethod {
    /** Who may call the method: any page, or only pages the host trusts more. */
    enum Access { PUBLIC, PROTECT, PRIVATE }

    /** The method's answer to one call: {code, msg, data}, code 1 on success. */
    interface Callback {
        void invoke(Map<String, Object> result);
    }

    /** Sends a native event to the page the method serves. */
    interface EventDelegate {
        void sendJsEvent(String eventName, BridgeParams params) throws JSONException;
    }

    String getName();

    Access getAccess();

    void handle(BridgeParams params, Callback callback, XBridgePlatformType type) throws JSONException;

    /** The page that held the method is gone. */
    void release();
}
