// Stand-in for the mini-app runtime's picker callback (the vendor runtime is not here): hears the picked value.
package com.bytedance.bdp.serviceapi.defaults.ui.listener;

public interface BdpDatePickerCallback<T> {
}
