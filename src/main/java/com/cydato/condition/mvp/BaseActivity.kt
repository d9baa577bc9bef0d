package com.cydato.condition.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen of the battery app: its layout comes from layoutResourceId and is set before the subclass's onCreate
 * goes on.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResourceId())
    }

    abstract fun layoutResourceId(): Int
}
