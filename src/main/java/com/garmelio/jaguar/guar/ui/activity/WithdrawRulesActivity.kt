package com.garmelio.jaguar.guar.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cydato.condition.R

/**
 * The withdraw rules page BalanceActivity opens: a static page that its close button finishes.
 */
class WithdrawRulesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules_layout)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
    }
}
