package app.base.mvp.fragment

import android.os.Bundle
import android.view.View
import app.ui.fragment.BasePresenter
import app.ui.fragment.ResultKt
import com.cydato.condition.mvp.BaseFragment

/**
 * Base of the MVP screens (MainFragment, ShakeFragment, IdiomFragment): inflates getLayoutId(), creates the
 * presenter once with this fragment as its view, and binds the click listeners as soon as the view exists.
 */
abstract class HostContext<V : ResultKt, P : BasePresenter<*>> : BaseFragment() {
    lateinit var presenter: P

    /** MainFragment's names for the presenter and the inflated root view. */
    protected val mPresenter: P get() = presenter
    protected val mRootView: View get() = mView

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(view: ResultKt?): P

    /** Runs in onViewCreated, before the subclass's own code there. */
    open fun bindClickListeners() {}

    override fun onBindLayout(): Int = getLayoutId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(this as? ResultKt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
