package com.bytedance.bdp.appbase.base.ui.viewwindow;

/**
 * Stand-in for the mini-app runtime's container of page windows (the vendor runtime is not here).
 */
public interface ViewWindowContainer {
}
