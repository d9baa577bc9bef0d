/*
 * Sets up MMKV storage when the application process is created.
 */
package com.cydato.condition

import android.app.Application
import com.tencent.mmkv.MMKV

class BatterApp : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }

}
