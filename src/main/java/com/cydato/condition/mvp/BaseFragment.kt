/*
 * Inflates the layout id a subclass returns from onBindLayout into mView and tracks whether the
 * fragment is paused. isInBack is false after view creation and resume, and true after pause.
 * isViewInitialized lets subclasses check mView before touching it.
 */
package com.cydato.condition.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    protected lateinit var mView: View

    protected var isInBack: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(onBindLayout(), container, false)
        isInBack = false
        return mView
    }

    protected fun isViewInitialized(): Boolean = this::mView.isInitialized

    override fun onResume() {
        super.onResume()
        isInBack = false
    }

    override fun onPause() {
        super.onPause()
        isInBack = true
    }

    abstract fun onBindLayout(): Int
}
