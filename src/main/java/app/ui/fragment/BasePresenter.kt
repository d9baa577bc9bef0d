package app.ui.fragment

/**
 * Base of the screens' presenters: holds the view (the fragment that created it) the results are reported to.
 */
open class BasePresenter<V>(val view: V)
