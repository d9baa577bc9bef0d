// Stands in for the XBridge runtime's kinds of value in a call's params (com.bytedance.ies.xbridge, vendor, not
// served), under the name the project's code uses.
package com.bytedance.ies.xbridge;

public enum h { Null, Boolean, Int, Number, String, Map, Array }
