// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
