/*
 * Scales the given view to 1.4 times its size, anchored at its bottom centre, on the next pre-draw
 * pass, then unregisters itself so the scale is applied once.
 */
package com.bytedance.ug.sdk.alvenix.impl.signin

import android.view.View
import android.view.ViewTreeObserver

class ScaleOnPreDrawListener(
    private val view: View,
    private val index: Int,
    private val signinView: SigninProgressView,
    private val selectedIndex: Int,
) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.scaleX =1.4f
        view.scaleY = 1.4f
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        signinView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
