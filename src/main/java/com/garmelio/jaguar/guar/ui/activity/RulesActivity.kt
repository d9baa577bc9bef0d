/*
 * Shows the static rules layout, and the close icon finishes the activity without returning a
 * result or saving state.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.cydato.condition.R

class RulesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules_layout)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }


    }


}
