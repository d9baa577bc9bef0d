// Stand-in for the mini-app runtime's multi-column picker callback (the vendor runtime is not here).
package com.bytedance.bdp.serviceapi.defaults.ui.listener;

public interface BdpMultiPickerCallback {
}
