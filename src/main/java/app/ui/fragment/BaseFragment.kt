/*
 * Base fragment that inflates the layout its subclass returns from getLayoutId and keeps the
 * resulting view in mView.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: View

     override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View? {
         mView = inflater.inflate(getLayoutId(), container, false)
         return mView
     }

    @LayoutRes
    abstract fun getLayoutId(): Int

}
