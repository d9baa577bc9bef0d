// Stand-in for the mini-app runtime's container of page windows (the vendor runtime is not here).
package com.bytedance.bdp.appbase.base.ui.viewwindow;

public interface ViewWindowContainer {
}
