// Stand-in for XPopup's builder as some popups call it under obfuscated names (XPopup is served only on JitPack);
// a thin layer over the com.lxj.xpopup stand-in. The names follow the calls' shapes: the loading popup is built as
// OO0o00O0ooO0(false).o0OoooOO0Q0Q0(false).Qo00ooo0OO0O() where MainFragment writes
// dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading(), and the reward loader as
// oOOQ(true).QoQOoQoO(false)...Oo0O(popup) where WebRewardedPopup writes isDestroyOnDismiss(true).enableDrag(false)...asCustom(this).
package o0OoooOO0Q0Q0.ooOO000oQoOQO.OOo0oQ.oOO0

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView

class oOO0(context: Context) : XPopup.Builder(context) {
    fun oOOQ(destroyOnDismiss: Boolean) = apply { isDestroyOnDismiss(destroyOnDismiss) }

    fun QoQOoQoO(drag: Boolean) = apply { enableDrag(drag) }

    fun OO0o00O0ooO0(dismiss: Boolean) = apply { dismissOnBackPressed(dismiss) }

    fun o0OoooOO0Q0Q0(dismiss: Boolean) = apply { dismissOnTouchOutside(dismiss) }

    fun Oo0O(popup: BasePopupView): BasePopupView = asCustom(popup)

    fun Qo00ooo0OO0O(): LoadingPopupView = asLoading()
}
