/*
 * Base for dialog fragments. Subclasses supply a layout through getLayoutResId, and onCreateView
 * inflates it without attaching it to the container. The resumed flag is set in onResume and
 * cleared in onDismiss.
 */
package app.sport.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Only this class can change the flag. It is not cleared on pause, only on dismissal.
     */
    var resumed: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    abstract fun getLayoutResId(): Int
}
