package app.ui.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen that shows the layout it names.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
