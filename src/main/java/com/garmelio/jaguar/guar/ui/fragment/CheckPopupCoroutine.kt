package com.garmelio.jaguar.guar.ui.fragment

import com.garmelio.jaguar.guar.dialog.BaseFullPopup

/**
 * 检查当前弹窗状态，满足条件时重新展示进度红包弹窗。
 */
class CheckPopupCoroutine(private val mainFragment: MainFragment) {

    fun execute() {
        // Proceeds only when popupCount is 0, and then only when no cash popup exists
        // or isShow returns false.
        if (BaseFullPopup.popupCount == 0) {
            val cashPopup = mainFragment.cashPopup
            if ((cashPopup != null && !cashPopup.isShow()) || mainFragment.cashPopup == null) {
                mainFragment.showProgressRedPopup()
                mainFragment.showNextPopup()
            }
        }
    }
}
