/*
 * Hosts a single fragment chosen by the string extra "key" on the launching Intent, inside a
 * layout whose back button finishes the activity.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.ui.fragment.ShakeFragment
import app.chatred.RedRainFragment
import app.chatred.AnswerFragment
import app.chatred.IdiomFragment
import app.chatred.ChatRedFragment

class FragmentContainerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val btnBack = findViewById<View>(R.id.img_back)
        btnBack.setOnClickListener { finish() }

        // A missing or unknown key gives null, so no fragment is added and only the back button
        // shows. For red_group and red_rain the back button is hidden, and this happens on every
        // onCreate, including recreation.
        val key = intent.getStringExtra("key")
        val fragment: Fragment? = when(key){
            "text_answer" -> AnswerFragment()
            "idiom" -> IdiomFragment()
            "red_group" -> ChatRedFragment().also {btnBack.visibility = View.GONE}
            "red_rain" -> RedRainFragment().also {btnBack.visibility = View.GONE}
            "red_shake" -> ShakeFragment()
            else -> null
        }
        // On recreation the fragment manager restores the fragment added earlier, and adding again
        // would stack a duplicate. In that case the instance built above goes unused.
        if (savedInstanceState == null) fragment?.let {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_fragment_container,it)
                commit()
            }
        }

    }
}
