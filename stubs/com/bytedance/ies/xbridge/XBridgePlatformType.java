// Stands in for the XBridge runtime's kinds of page (com.bytedance.ies.xbridge, vendor, not served).
package com.bytedance.ies.xbridge;

public enum XBridgePlatformType { NONE, ALL, WEB, LYNX, RN }
